// Stand-in for Kochava's annotation (the tracker is not served) that makes app.json.JsonMapper skip
// a field.
package annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class JsonIgnore
