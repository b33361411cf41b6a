/*
 * Holds a total count and nullable min and max bounds for paged reads.
 */
package app.data.entity

data class TablePageLimits(
    val total: Int,
    val min: Int?,
    val max: Int?
)
