package com.zalnera.wallace.presentation.wallet.manage

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.pin.PinActivity
import com.zalnera.wallace.presentation.tutorial.TutorialActivity
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ManageWalletJobsTest : ManageScreens() {

    // Each wallet row's name and balance, as the list shows them.
    private fun rows(): Map<String, String> {
        val list = user.top?.findViewById<RecyclerView>(R.id.rv_wallets) ?: return emptyMap()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { row -> row.findViewById<TextView>(R.id.tv_wallet_name)?.let { it.text.toString() to row.findViewById<TextView>(R.id.tv_accounts_number).text.toString() } }
            .toMap()
    }

    // Null for the moment a new main wallet is being set.
    private fun mainWallet() = wallets.singleOrNull { it.main }?.name

    @Test
    fun theListShowsEachWalletWithItsBalanceAndATapMakesItMain() {
        startWith("Main" to MNEMONIC, "Second" to SECOND_PHRASE)
        openMenu()
        tap("all_wallets_button")
        waitUntil { rows().keys == setOf("Main", "Second") }
        // The stand-in's ledger holds coins on the first phrase's first address only.
        assertTrue(BigDecimal(rows().getValue("Main")) > BigDecimal.ZERO)
        assertEquals(0, BigDecimal(rows().getValue("Second")).signum())

        tap("Second")
        waitUntil { mainWallet() == "Second" }
        // Back on the menu, which now shows the new main wallet.
        user.back()
        waitUntil { user.top is MenuWalletActivity && text("tv_header_title") == "Wallet Second" }
    }

    @Test
    fun aWalletAddedFromTheListClosesItsSheetAndShowsItsBalance() {
        startWith("Main" to MNEMONIC)
        openMenu()
        tap("all_wallets_button")
        waitUntil { rows().keys == setOf("Main") }
        tap(string(R.string.manage_wallet_add_new_wallet_text))
        tap("wb_import")
        type("wf_wallet_name", "Savings")
        waitUntil { user.find("wb_continue")!!.isEnabled }
        tap("wb_continue")
        type("wf_wallet_mnemonic", SECOND_PHRASE)
        tap("wb_continue")
        waitUntil { user.top is SelectAccountsActivity }
        tap("account_dropdown_selector")
        tap("2 accounts")
        tap("wb_continue")
        waitUntil { text("tv_title_text") == string(R.string.popup_wallet_imported_title) }
        tap("wb_continue")

        // The new wallet's balance shows once the balances have loaded with it.
        waitUntil { user.top is ManageWalletActivity && rows() == mapOf("Main" to "2613.10", "Savings" to "0.00") }
        // The add-or-import sheet is gone from over the list.
        assertNull(user.find("wb_import"))
    }

    @Test
    fun renamingRefusesABadLengthAndAUsedNameAndKeepsAGoodOne() {
        startWith("Main" to MNEMONIC, "Second" to SECOND_PHRASE)
        openMenu()
        tap("rename_wallet_button")
        waitUntil { text("input_field_edittext") == "Main" }

        type("wf_edit_name", "ab")
        waitUntil { text("tv_title_or_error") == string(R.string.wallet_error_size_msg) }
        type("wf_edit_name", "Second")
        waitUntil { text("tv_title_or_error") == string(R.string.wallet_name_error_message) }
        assertEquals("Main", mainWallet())

        type("wf_edit_name", "Savings")
        waitUntil { mainWallet() == "Savings" }
        user.back()
        waitUntil { user.top is MenuWalletActivity && text("tv_header_title") == "Wallet Savings" }
        // The wallet list shows the balance under the new name.
        tap("all_wallets_button")
        waitUntil { rows() == mapOf("Savings" to "2613.10", "Second" to "0.00") }
    }

    @Test
    fun theRecoveryPhraseShowsAfterThePinAndIsWipedWhenItsScreenStops() {
        startWith("Main" to MNEMONIC)
        openMenu()
        tap("show_recovery_button")
        // The warning first; going on asks for the PIN.
        tap("wb_continue")
        waitUntil { user.top is PinActivity }
        enterPin()
        waitUntil { user.top is DisplayMnemonicActivity && words() == MNEMONIC.split(" ") }

        tap("bt_copy_mnemonic")
        assertEquals(MNEMONIC, clipboard())
        user.leaveAndReturn()
        assertEquals(emptyList<String>(), words())
        tap("bt_copy_mnemonic")
        assertEquals("", clipboard())
    }

    private fun words(): List<String> {
        val grid = user.top!!.findViewById<RecyclerView>(R.id.rv_mnemonic)
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_word).text.toString() }
    }

    private fun clipboard() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun aWalletIsDeletedWithItsKeysAfterThePin() {
        startWith("Main" to MNEMONIC, "Second" to SECOND_PHRASE)
        val deleted = wallets.single { it.main }
        openMenu()
        tap("delete_wallet_button")
        waitUntil { user.top is PinActivity }
        enterPin()
        waitUntil { text("tv_title_text") == string(R.string.popup_delete_wallet_title) }
        tap("wb_continue")

        waitUntil { wallets.map { it.name } == listOf("Second") }
        assertEquals("Second", mainWallet())
        // The phrase of the deleted wallet is gone from the stored keys.
        assertEquals("", walletRepository.getWalletLabelById(deleted.id))
        // The menu closes once its wallet is gone, back to the main screen.
        waitUntil { user.top is MainActivity }
    }

    @Test
    fun theWalkthroughRowOpensTheTutorial() {
        startWith("Main" to MNEMONIC)
        openMenu()
        tap("walkthrough_button")
        waitUntil { user.top is TutorialActivity }
    }

    @Test
    fun theLastWalletAndTheWalletOfTheRewardsAddressCannotBeDeleted() {
        startWith("Main" to MNEMONIC)
        openMenu()
        tap("delete_wallet_button")
        waitUntil { text("tv_subtitle_text") == string(R.string.cannot_delete_last_wallet_popup_subtitle) }
        // "Got it" closes the popup.
        tap("wb_continue")
        assertNull(user.find("tv_subtitle_text"))

        // A second wallet, and a rewards user on the main wallet's first account.
        runBlocking {
            walletRepository.importWallet("Second", SECOND_PHRASE, 0)
            val address = koin.get<WallaceWalletRetriever>().retrieveWallet()!!.listAccount[0].addresses
                .first { it.network.network == "PolygonNetwork" }
            assertEquals(WSuccess(Unit), koin.get<CreateRewardsUserUseCase>()
                .create(address, RewardsAlias.from("satoshi")!!, "", SubmitSurveyRequest("", "", mutableListOf())))
        }
        tap("delete_wallet_button")
        waitUntil { text("tv_subtitle_text") == string(R.string.popup_cannot_delete_owner_wallet_rewards_receiver_subtitle) }

        // Neither asked for the PIN, and both wallets stay.
        assertTrue(user.top is MenuWalletActivity)
        assertEquals(setOf("Main", "Second"), wallets.map { it.name }.toSet())
    }
}
