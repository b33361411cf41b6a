// Kotlin's lazy(mode, initializer) under the name WallaceApplication and MainActivity call it by, the mode given as
// a 1-based number: 1 SYNCHRONIZED, 2 PUBLICATION, 3 NONE.
package lazyinit

object LazyFactory {
    fun <T> create(mode: Int, initializer: () -> T): Lazy<T> =
        lazy(LazyThreadSafetyMode.values()[mode - 1], initializer)
}
