package com.zalnera.wallace.presentation.account

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.pin.PinActivity
import com.zalnera.wallace.presentation.wallet.manage.ManageScreens
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ManageAccountJobsTest : ManageScreens() {

    private fun openAccounts() {
        startWith("Main" to MNEMONIC)
        openMenu()
        // The menu's accounts row keeps its label and shows the wallet's account count beside it.
        waitUntil { text("tv_account_name") == string(R.string.menu_wallet_accounts) && text("tv_num_accounts_count") == "2" }
        tap("accounts_button")
        waitUntil { names() == listOf("Account 0", "Account 1") }
    }

    // The account rows' names, as the list shows them.
    private fun names(): List<String> = rows().map { it.findViewById<TextView>(R.id.tv_account_name).text.toString() }

    private fun rows(): List<View> {
        val list = user.top?.findViewById<RecyclerView>(R.id.rv_accounts) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.iv_switch) != null }
    }

    private fun main() = wallets.single { it.main }

    @Test
    fun anAccountIsHiddenButNeverTheLastVisibleOneAndTheMenuCountsTheOthers() {
        openAccounts()
        tap("iv_switch")
        waitUntil { accountsOf(main()).map { it.hidden } == listOf(true, false) }

        rows()[1].findViewById<View>(R.id.iv_switch).performClick()
        assertEquals(string(R.string.filter_account_cannot_disable_all_accounts_message), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true, false), accountsOf(main()).map { it.hidden })
        user.back()
        waitUntil { menuAccountCount() == "1" }
    }

    // The wallet menu's count of the main wallet's accounts.
    private fun menuAccountCount() = (user.top as? MenuWalletActivity)?.binding?.accountCountView?.text?.toString()

    @Test
    fun aNamedAccountIsAdded() {
        openAccounts()
        tap(string(R.string.manage_account_add_new_account_text))
        tap("wb_create")
        type("wf_account_ame", "Savings")
        tap("wb_continue")
        waitUntil { text("tv_title_text") == string(R.string.recent_created_account_popup_text) }
        tap("wb_continue")

        waitUntil { user.top is ManageAccountActivity && names() == listOf("Account 0", "Account 1", "Savings") }
        // The add-or-import sheet is gone from over the list.
        assertNull(user.find("wb_create"))
        assertEquals(listOf(0, 1, 2), accountsOf(main()).map { it.accountIndex })
        user.back()
        waitUntil { menuAccountCount() == "3" }
    }

    @Test
    fun anAccountIsRenamedFromItsDetail() {
        openAccounts()
        // A row opens to its networks; a network opens the account's detail.
        tap("Account 0")
        tap("Ethereum")
        waitUntil { user.top is ManageAccountDetailActivity && text("iv_address_value") == FIRST_ADDRESS }
        // The header's short address, the network and the address's QR code.
        assertEquals("0x98...da94", text("tv_subtitle_header"))
        assertEquals("Ethereum", text("network_name"))
        assertNotNull((user.find("iv_qr") as ImageView).drawable)

        type("wf_account_name", "Sp")
        assertEquals(string(R.string.manage_account_detail_error_account_size), text("tv_title_or_error"))
        type("wf_account_name", "Spending")
        waitUntil { text("tv_header_title") == "Spending" }
        user.back()
        waitUntil { user.top is ManageAccountActivity && names() == listOf("Spending", "Account 1") }
        assertEquals("Spending", accountsOf(main())[0].name)
    }

    @Test
    fun anAccountIsImportedByItsPrivateKeyOnlyOnce() {
        openAccounts()
        importKey("Imported", "12ab")
        // Not a key: the field says so and continue stays hidden.
        assertEquals(string(R.string.import_account_not_valid_private_key), text("tv_title_or_error"))
        assertEquals(View.GONE, user.top!!.findViewById<View>(R.id.wb_continue).visibility)
        type("wf_account_private_key", IMPORTED_KEY)
        tap("wb_continue")
        waitUntil { text("tv_title_text") == string(R.string.recent_imported_account_popup_text) }
        tap("wb_continue")
        waitUntil { user.top is ManageAccountActivity && names().toSet() == setOf("Imported", "Account 0", "Account 1") }
        val imported = accountsOf(main()).first()
        assertEquals(-1 to "EVM_IMPORTED", imported.accountIndex to imported.accountType)
        assertEquals(IMPORTED_KEY, walletRepository.cryptoPreferences.preferences.getString("${main().id}PK-1", null))

        // The same key again is refused.
        importKey("Again", IMPORTED_KEY)
        tap("wb_continue")
        waitUntil { text("tv_title_text") == string(R.string.popup_already_wallet_added_title) }
        assertEquals(3, accountsOf(main()).size)
    }

    private fun importKey(name: String, key: String) {
        tap(string(R.string.manage_account_add_new_account_text))
        tap("wb_import")
        type("wf_account_ame", name)
        tap("wb_continue")
        waitUntil { user.top is ImportAccountActivity }
        type("wf_account_private_key", key)
    }

    @Test
    fun thePrivateKeyIsExportedAfterThePin() {
        openAccounts()
        tap("Account 0")
        tap("Ethereum")
        waitUntil { user.top is ManageAccountDetailActivity }
        tap("wb_export_private_key")
        waitUntil { user.top is PinActivity }
        enterPin()
        waitUntil { user.top is ManageAccountDetailActivity && text("tv_private_key") == FIRST_KEY }
    }

    companion object {
        // The first account of MNEMONIC on m/44'/60'/0'/0/0.
        const val FIRST_ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val FIRST_KEY = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
        const val IMPORTED_KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
    }
}
