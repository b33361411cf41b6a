/*
 * Orders comparables naturally; reversed returns the DescendingComparator singleton rather than a
 * wrapper.
 */
package util.sort

import java.util.Comparator

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
