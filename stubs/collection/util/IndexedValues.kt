// Stand-in for the indexed-list view of a collections library (an internal under the name the
// callers use): a size and the value at an index.
package collection.util

interface IndexedValues<T> {
    fun size(): Int
    fun valueAt(index: Int): T
}
