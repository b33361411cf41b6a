// Stand-in for the marker type of an injection library's providers (an internal under the name
// app.annotations.ProviderFor uses); nothing implements or calls it.
package instances

interface Injectable
