// Stand-in for Kochava's annotation (the tracker is not served) that gives an enum constant its
// JSON name for app.json.JsonMapper.
package annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonEnumName(val value: String)
