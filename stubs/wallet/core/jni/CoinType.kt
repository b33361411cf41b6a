// Stand-in for Trust Wallet Core's CoinType, with the two coins the app uses: Ethereum (and every
// EVM network) and Odin, a Cosmos-SDK chain whose keys the app derives on the 118' path.
package wallet.core.jni

import org.bitcoinj.core.Bech32
import org.bitcoinj.core.Utils
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger

enum class CoinType(private val slip44: Int) {
    ETHEREUM(60),
    ODIN(118);

    fun value(): Int = slip44

    /** EIP-55 checksummed hex for Ethereum, bech32 with the "odin" prefix for Odin. */
    fun deriveAddress(privateKey: PrivateKey): String {
        val point = Sign.publicPointFromPrivate(BigInteger(1, privateKey.data()))
        return when (this) {
            ETHEREUM -> Keys.toChecksumAddress(
                Keys.getAddress(Numeric.toHexStringNoPrefix(point.getEncoded(false).copyOfRange(1, 65)))
            )
            ODIN -> Bech32.encode(ODIN_PREFIX, toFiveBitGroups(Utils.sha256hash160(point.getEncoded(true))))
        }
    }

    internal companion object {
        const val ODIN_PREFIX = "odin"

        /** Regroups bytes into the 5-bit values bech32 carries, padding the last group. */
        fun toFiveBitGroups(bytes: ByteArray): ByteArray {
            val out = ArrayList<Byte>()
            var acc = 0
            var bits = 0
            for (b in bytes) {
                acc = (acc shl 8) or (b.toInt() and 0xff)
                bits += 8
                while (bits >= 5) {
                    bits -= 5
                    out.add(((acc shr bits) and 31).toByte())
                }
            }
            if (bits > 0) out.add(((acc shl (5 - bits)) and 31).toByte())
            return out.toByteArray()
        }
    }
}
