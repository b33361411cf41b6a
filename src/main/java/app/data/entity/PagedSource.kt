/*
 * Contract for loading JsonConvertible items by offset and limit, plus page bounds.
 */
package app.data.entity

interface PagedSource <T: JsonConvertible> {
    suspend fun loadPage(offset: Int, limit: Int): List<T>
    suspend fun getPageLimits(): TablePageLimits
}
