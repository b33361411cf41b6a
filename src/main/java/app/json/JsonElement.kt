package app.json

/**
 * A JSON value as the wrappers hand it out (JsonValue, or an object or array view through
 * toValue()); the wrappers compare a JsonElement only with another wrapped value.
 */
interface JsonElement
