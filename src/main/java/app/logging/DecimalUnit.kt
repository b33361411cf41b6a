package app.logging

/**
 * One unit equals 10^decimals smallest units. Named GUnit, as its toString says, so that it does
 * not shadow kotlin.Unit in this package.
 */
data class GUnit(
    val symbol: String,
    val decimals: Int,
) {
    override fun toString(): String {
        return "GUnit(unit=$symbol, factor=$decimals)"
    }
}
