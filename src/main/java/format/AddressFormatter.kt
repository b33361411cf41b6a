package format

/**
 * An address as the rewards screens show it: its first and last four characters around "...", so
 * "0x1234abcd5678" reads "0x12...5678".
 */
object AddressFormatter {
    @JvmStatic
    fun shorten(address: String): String =
        address.substring(0, 4) + "..." + address.substring(address.length - 4, address.length)
}
