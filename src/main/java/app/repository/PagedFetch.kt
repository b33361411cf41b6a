/*
 * Holds one page of items and whether more remain.
 */
package app.repository

data class PagedFetch<T>(
    val items: List<T>,
    val isMoreDataPending: Boolean
)
