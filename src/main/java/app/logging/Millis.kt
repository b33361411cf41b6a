package app.logging

import java.io.Serializable

/**
 * Usually a plain Long at runtime, but boxed wherever it is used as Serializable.
 */
@JvmInline
value class Millis(
    val value: Long,
) : Serializable
