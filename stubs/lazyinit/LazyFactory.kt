// Kotlin's lazy(mode, initializer) under the name WallaceApplication calls it by, the mode given as
// a 1-based number: 1 SYNCHRONIZED, 2 PUBLICATION, 3 NONE.
package lazyinit

object LazyFactory {
    fun create(mode: Int, initializer: () -> Any?): Lazy<Any?> =
        lazy(LazyThreadSafetyMode.values()[mode - 1], initializer)
}
