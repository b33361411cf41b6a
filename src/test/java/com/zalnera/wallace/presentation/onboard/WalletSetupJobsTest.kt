package com.zalnera.wallace.presentation.onboard

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.WalletRepository
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.pin.CreatePinActivity
import com.zalnera.wallace.presentation.tutorial.TutorialActivity
import com.zalnera.wallace.presentation.wallet.create.GenerateMnemonicActivity
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity
import kotlinx.coroutines.runBlocking
import l5.MnemonicSelectableWordAdapter
import org.bitcoinj.core.Bech32
import org.bitcoinj.core.ECKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Bip32ECKeyPair.HARDENED_BIT
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils

/** Jobs 1 and 2 of the set-up: a first start that creates a wallet, and an import. */
class WalletSetupJobsTest : AppTest() {

    @Test
    fun firstStartCreatesAWalletFromTheMnemonicShownAndConfirmed() {
        user.launch(user.launcherIntent()!!)
        await { user.top is OnboardActivity }
        // Continue takes no taps until both documents are accepted.
        tap("v_padding_button_privacy")
        tap("wb_continue")
        assertTrue(user.top is OnboardActivity)
        tap("v_padding_button_terms")
        tap("wb_continue")
        await { user.top is CreatePinActivity }
        // The terms are accepted: creating the PIN offers no way back to them.
        assertNull(user.find("back_button"))
        type("wp_first", "1234")
        type("wp_second", "4321")
        tap("wb_continue")
        assertEquals(app.getString(R.string.pin_create_code_error_label), (user.find("tv_error_message") as TextView).text)
        type("wp_second", "1234")
        tap("wb_continue")
        await { user.top is SelectMethodActivity }
        tap("create_wallet_button")
        type("wf_wallet_name", "ab")
        assertNotNull(user.find(app.getString(R.string.wallet_name_input_invalid)))
        type("wf_wallet_name", "First")
        tap("wb_continue")
        await { user.top is GenerateMnemonicActivity }
        tap("wb_continue")
        val grid = user.find("rv_creation") as RecyclerView
        val shown = (0 until grid.adapter!!.itemCount).map {
            grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_word).text
        }.joinToString(" ")
        assertEquals(12, shown.split(" ").size)
        assertTrue(MnemonicUtils.validateMnemonic(shown))
        tap("wb_continue")
        // The second word before the first is the error step; reset starts the confirmation again.
        pick(2)
        assertNotNull(user.find("ll_order_message_error"))
        assertNotNull(user.find(app.getString(R.string.secure_wallet_order_error)))
        tap("wb_reset")
        (1..12).forEach { pick(it) }
        tap("wb_continue")
        await { user.find(app.getString(R.string.popup_wallet_created_title)) != null }
        tap("wb_continue")
        // The app's first wallet goes on to the tutorial, the set-up screens closed behind it.
        await { user.top is TutorialActivity }
        val wallet = runBlocking { koin.get<WallaceWalletRetriever>().retrieveWallet(false)!! }
        assertEquals("First", wallet.name)
        assertEquals(shown, koin.get<WalletRepository>().getWalletLabelById(wallet.id.value))
        assertEquals(listOf(addressesOf(shown, 0)), wallet.listAccount.map { account -> account.addresses.map { it.value }.toSet() })
    }

    @Test
    fun importRefusesInvalidAndKnownPhrasesAndStoresTheAccountsPicked() {
        runBlocking {
            // The splash stores the networks; a wallet of another phrase is already in the app.
            koin.get<LoadConfigDataUseCase>().loadConfigData()
            koin.get<WalletRepository>().importWallet("Saved", OTHER_MNEMONIC, 0)
        }
        user.launch(Intent(app, SelectMethodActivity::class.java))
        tap("load_wallet_button")
        type("wf_wallet_name", "Saved")
        assertNotNull(user.find(app.getString(R.string.wallet_name_taken)))
        type("wf_wallet_name", "Imported")
        tap("wb_continue")
        await { user.top is ValidateMnemonicActivity }
        type("wf_wallet_mnemonic", MNEMONIC.replace("about", "abandon"))
        assertNotNull(user.find(app.getString(R.string.import_mnemonic_error_message)))
        tap("wb_continue")
        assertTrue(user.top is ValidateMnemonicActivity)
        type("wf_wallet_mnemonic", OTHER_MNEMONIC)
        tap("wb_continue")
        await { user.find(app.getString(R.string.popup_already_wallet_added_title)) != null }
        tap("right_blue_button")
        type("wf_wallet_mnemonic", MNEMONIC)
        tap("wb_continue")
        await { user.top is SelectAccountsActivity }
        // Nothing is picked at first; the count picked is named and its row checked.
        assertEquals("", (user.find("account_dropdown_selector") as TextView).text.toString())
        tap("account_dropdown_selector")
        tap("3 accounts")
        assertEquals("3 accounts", (user.find("account_dropdown_selector") as TextView).text.toString())
        val counts = user.find("account_recyclerview") as RecyclerView
        assertEquals(listOf(3), (1..counts.childCount).filter { counts.getChildAt(it - 1).findViewById<RadioButton>(R.id.rb_selected).isChecked })
        tap("wb_continue")
        await { user.find(app.getString(R.string.popup_wallet_imported_title)) != null }
        tap("wb_continue")
        // Not the app's first wallet: the main screen, not the tutorial.
        await { user.top is MainActivity }
        val wallet = runBlocking {
            val id = koin.get<WalletRepository>().getWalletByName("Imported")!!.id
            koin.get<WallaceWalletRetriever>().retrieveWallet(WalletId(id), false)!!
        }
        assertEquals(listOf(0, 1, 2), wallet.listAccount.map { it.accountIndex })
        // The first account's addresses of this phrase (BIP44 test vectors).
        assertEquals(
            setOf("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", "odin19rl4cm2hmr8afy4kldpxz3fka4jguq0acqt7nl"),
            wallet.listAccount[0].addresses.map { it.value }.toSet()
        )
        assertEquals(addressesOf(MNEMONIC, 2), wallet.listAccount[2].addresses.map { it.value }.toSet())
    }

    private fun await(done: () -> Boolean) = assertTrue(user.waitFor(15_000, done))

    // A user's pause before each action lets the click debounce pass and the last action's work end.
    private fun tap(name: String) {
        user.waitFor(400)
        assertTrue("$name shows", user.tap(name))
        user.settle()
    }

    private fun type(name: String, text: String) {
        assertTrue("$name shows", user.type(name, text))
        user.waitFor(400)
    }

    /** Taps the word of [position] in the grid of words to confirm (a word may stand twice). */
    private fun pick(position: Int) {
        user.waitFor(400)
        val grid = user.find("rv_confirm_bottom") as RecyclerView
        val index = (grid.adapter as MnemonicSelectableWordAdapter).words.indexOfFirst { it.position == position }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        user.settle()
    }

    /** The EVM and Odin addresses of account [index] of [mnemonic] on the BIP44 paths of coins 60 and 118. */
    private fun addressesOf(mnemonic: String, index: Int): Set<String> {
        val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, ""))
        fun key(coin: Int) = Bip32ECKeyPair.deriveKeyPair(master, intArrayOf(44 or HARDENED_BIT, coin or HARDENED_BIT, HARDENED_BIT, 0, index))
        // bech32 carries the 160-bit key hash as 32 groups of 5 bits.
        val bits = ECKey.fromPrivate(key(118).privateKey).pubKeyHash.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        val odin = Bech32.encode(Bech32.Encoding.BECH32, "odin", bits.chunked(5).map { it.toInt(2).toByte() }.toByteArray())
        return setOf(Keys.toChecksumAddress(Keys.getAddress(key(60).publicKey)), odin)
    }

    private companion object {
        const val OTHER_MNEMONIC = "legal winner thank year wave sausage worth useful legal winner thank yellow"
    }
}
