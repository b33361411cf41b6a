package app.logging

/**
 * One unit equals 10^decimals smallest units; this name shadows kotlin.Unit within the package.
 */
data class Unit(
    val symbol: String,
    val decimals: Int,
) {
    override fun toString(): String {
        return "GUnit(unit=$symbol, factor=$decimals)"
    }
}
