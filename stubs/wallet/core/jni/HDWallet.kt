// Stand-in for Trust Wallet Core's HDWallet (a native library that is not served): the BIP39 seed
// of a mnemonic and BIP32/BIP44 key derivation, handed on to web3j.
package wallet.core.jni

import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.MnemonicUtils

class HDWallet(mnemonic: String, passphrase: String) {
    // Like the native wallet, a phrase that fails the BIP39 word list or checksum is refused
    // rather than turned into a seed.
    private val master: Bip32ECKeyPair = run {
        require(MnemonicUtils.validateMnemonic(mnemonic)) { "Invalid mnemonic" }
        Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, passphrase))
    }

    /** The key at [derivationPath], e.g. "m/44'/60'/0'/0/0"; a ' or h marks a hardened level. */
    fun getKey(coin: CoinType, derivationPath: String): PrivateKey {
        val path = derivationPath.split("/").drop(1).map { level ->
            val hardened = level.endsWith("'") || level.endsWith("h")
            val index = level.trimEnd('\'', 'h').toInt()
            if (hardened) index or Bip32ECKeyPair.HARDENED_BIT else index
        }.toIntArray()
        return PrivateKey(Bip32ECKeyPair.deriveKeyPair(master, path).privateKeyBytes33.copyOfRange(1, 33))
    }
}
