/*
 * Walks an IndexedValues from index 0, returning valueAt for each index until size() is reached.
 */
package collection.util

fun <T> iterator(list: IndexedValues<T>): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0

        override fun hasNext(): Boolean = index < list.size()

        override fun next(): T = list.valueAt(index++)
    }
}
