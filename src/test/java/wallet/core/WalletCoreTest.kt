package wallet.core

import app.logging.CurrencyFormatter
import org.bitcoinj.core.Bech32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.MnemonicUtils as MnemonicValidator
import wallet.core.jni.AnyAddress
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet

@RunWith(RobolectricTestRunner::class)
class WalletCoreTest {

    // Derives as WallaceWalletRetriever does: the coin from the network's path, the key at the path
    // plus the account index.
    private fun address(mnemonic: String, networkPath: String, index: Int): String {
        val coin = CurrencyFormatter.coinTypeForPath(networkPath)
        return coin.deriveAddress(HDWallet(mnemonic, "").getKey(coin, "$networkPath/$index"))
    }

    @Test
    fun accountsOfAMnemonicHaveThePublishedAddresses() {
        // The BIP39 test mnemonic, whose first BIP44 accounts are published for both coin types.
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", address(VECTOR, "m/44'/60'/0'/0", 0))

        val odin = address(VECTOR, "m/44'/118'/0'/0", 0)
        assertTrue(AnyAddress.isValid(odin, CoinType.ODIN))
        val decoded = Bech32.decode(odin)
        assertEquals("odin", decoded.hrp)
        assertEquals("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", Bech32.encode("cosmos", decoded.data))
        assertEquals(odin, Bech32.encode("odin", decoded.data))

        assertFalse(AnyAddress.isValid(odin.dropLast(1) + if (odin.last() == 'q') 'p' else 'q', CoinType.ODIN))
        assertFalse(AnyAddress.isValid("cosmos19rl4cm2hmr8afy4kldpxz3fka4jguq0auqdal4", CoinType.ODIN))
        assertFalse(AnyAddress.isValid("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", CoinType.ODIN))
    }

    @Test
    fun aBadMnemonicFailsValidation() {
        assertTrue(MnemonicValidator.validateMnemonic(VECTOR))
        // Right words, wrong checksum; and a word outside the list.
        assertFalse(MnemonicValidator.validateMnemonic(VECTOR.replace("about", "abandon")))
        assertFalse(MnemonicValidator.validateMnemonic(VECTOR.replace("about", "aboutt")))
        try {
            HDWallet(VECTOR.replace("about", "abandon"), "")
            fail("a wallet must not be made from a bad mnemonic")
        } catch (expected: IllegalArgumentException) {
        }
    }

    private companion object {
        const val VECTOR = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    }
}
