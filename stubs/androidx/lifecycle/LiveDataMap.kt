// Stand-in for lifecycle-livedata-ktx's LiveData.map extension (not served at the app's lifecycle
// version); it hands on to the served Transformations.map.
package androidx.lifecycle

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }
