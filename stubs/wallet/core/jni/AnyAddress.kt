// Stand-in for Trust Wallet Core's AnyAddress: whether a string is an address of a coin.
package wallet.core.jni

import org.bitcoinj.core.Bech32
import org.web3j.crypto.WalletUtils

class AnyAddress {
    companion object {
        @JvmStatic
        fun isValid(address: String, coin: CoinType): Boolean = when (coin) {
            CoinType.ETHEREUM -> WalletUtils.isValidAddress(address)
            // A bech32 string with the right prefix whose payload is the 20-byte key hash
            // (32 five-bit groups).
            CoinType.ODIN -> try {
                val decoded = Bech32.decode(address)
                decoded.hrp == CoinType.ODIN_PREFIX && decoded.data.size == 32
            } catch (e: Exception) {
                false
            }
        }
    }
}
