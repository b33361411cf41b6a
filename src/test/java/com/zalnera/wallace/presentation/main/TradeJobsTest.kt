package com.zalnera.wallace.presentation.main

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.repository.TransactionStore
import app.repository.WalletRepository
import app.wallet.domain.LoadConfigDataUseCase
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity
import com.zalnera.wallace.presentation.receive.ReceiveActivity
import com.zalnera.wallace.presentation.send.ScanQrActivity
import com.zalnera.wallace.presentation.send.SendActivity
import com.zalnera.wallace.presentation.swap.SwapActivity
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The trade menu's jobs, from the main screen's middle tab: pick coin, network and account, then
 * receive, send (EVM coin, ERC-20 token, Odin, a scanned address) and swap, against the backend
 * and node stand-ins.
 */
class TradeJobsTest : AppTest() {
    @Before
    fun wallet() = runBlocking<Unit> {
        // As the splash and the import screens leave it: the catalogue loaded, one wallet with
        // one account of the test mnemonic.
        koin.get<LoadConfigDataUseCase>().loadConfigData()
        koin.get<WalletRepository>().importWallet("Main", MNEMONIC, 0)
    }

    @Test
    fun picksTheNetworkAndAccountForASwapAndTheCoinFirstForASend() {
        openTrade("swap_button")
        assertFalse(shown("tv_currency_selector"))
        tap("tv_network_selector")
        // A swap goes through an EVM network's fee router: Odin is not offered.
        assertEquals(listOf("Ethereum", "BNB Smart Chain", "Polygon"), rows("rv_networks", R.id.tv_name))
        assertFalse(shown("wb_continue"))
        tap("Polygon")
        tap("tv_account_selector")
        tap("Account 0")
        tap("wb_continue")
        assertTrue(user.top is SwapActivity)
        assertEquals("Polygon", text("chip_network_selected"))
        assertEquals("Account 0", text("chip_account_selected"))

        user.back()
        idle()
        user.back()
        idle()
        tap("nav_bar_swap")
        tap("send_button")
        // Sending starts from the coin: no network can be picked before it.
        assertFalse(user.find("tv_network_selector")!!.isClickable)
        pick("BNB Smart Chain", "USDT", "Tether USD") {
            assertEquals(listOf("Ethereum", "BNB Smart Chain"), rows("rv_networks", R.id.tv_name))
        }
        assertTrue(user.top is SendActivity)
        assertEquals("BNB Smart Chain", text("chip_network_selected"))
    }

    @Test
    fun theTradeMenuClosesByItsButtonOrBackgroundAndIsGoneAfterAChoice() {
        openTrade("close_button")
        assertFalse(shown("buy_button"))
        tap("nav_bar_swap")
        tap("receive_button")
        user.back()
        idle()
        assertTrue(user.top is MainActivity)
        assertFalse(shown("buy_button"))

        // A coin's detail opens the same menu; a tap on its background closes it.
        tap("nav_bar_wallet")
        tap("Ethereum", 2000)
        tap("swap_button")
        tap("ll_menu_items")
        assertTrue(user.top is GlobalCurrencyDetailActivity)
        assertFalse(shown("buy_button"))
    }

    @Test
    fun receiveShowsTheAddressOfTheNetworkAsQrCodeAndCopiesAndSharesIt() {
        openTrade("receive_button")
        // Nothing to pick but the network and the account, and every network is offered.
        assertFalse(shown("tv_currency_selector"))
        pick("Odin") {
            assertEquals(listOf("Ethereum", "BNB Smart Chain", "Polygon", "Odin"), rows("rv_networks", R.id.tv_name))
        }
        assertTrue(user.top is ReceiveActivity)
        val qrView = user.find("iv_qr") as ImageView
        assertTrue(qrView.width > 0 && qrView.height > 0)
        val qr = (qrView.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals(ODIN_ADDRESS, decoded.text)

        tap("copy_address_button")
        assertEquals(ODIN_ADDRESS, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        user.tap("wb_share")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(ODIN_ADDRESS, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        idle()
        // Done closes the receive screen and the picker behind it.
        tap("wb_continue")
        assertTrue(user.top is MainActivity)
    }

    @Test
    fun sendsEtherAfterTheAddressAndAmountChecksWithTheTwoTapCountdownAndTheWalletTabShowsIt() {
        openTrade("send_button", from = "nav_bar_wallet")
        pick("Ethereum", "ETH", "Ethereum")
        type("wif_address", "0x1234")
        assertTrue(shown("This address is not valid on this network"))
        assertFalse(shown("ll_send_buttons"))
        type("wif_address", DEAD)
        assertFalse(shown("This address is not valid on this network"))
        // The whole balance can't go: the fee is paid from it too.
        type("wdif_amount", "1")
        assertTrue(shown("Insufficient balance"))
        assertFalse(shown("ll_send_buttons"))
        type("wdif_amount", "0.1")
        assertFalse(shown("Insufficient balance"))

        // The first tap arms the send for five seconds; once they pass, the confirm button only
        // refreshes the fee and the send must be armed again.
        tap("btn_send")
        assertFalse(shown("btn_send"))
        assertTrue(shown("btn_confirm_send"))
        idle(6000)
        tap("btn_confirm_send")
        assertTrue(shown("btn_send"))
        assertEquals(BigInteger.ZERO, backend.ledger.nativeBalance(1, DEAD))
        tap("btn_send")
        tap("btn_confirm_send", 3000)

        assertTrue(user.top is TransactionDetailActivity)
        val tenth = BigInteger.TEN.pow(17)
        assertEquals(tenth, backend.ledger.nativeBalance(1, DEAD))
        assertTrue(backend.ledger.nativeBalance(1, ME) < BigInteger.TEN.pow(18) - tenth)
        // The detail shows the nonce the node took for the send.
        assertEquals("${backend.ledger.nonce(1, ME) - BigInteger.ONE}", text("nonce_view"))
        val walletId = runBlocking { koin.get<WalletRepository>().getMainWallet()!!.id }.toInt()
        val history = runBlocking { koin.get<TransactionStore>().transactionDao.findDeviceByToken("ETH", walletId) }
        assertEquals(listOf(DEAD.lowercase()), history.map { it.addressTo.lowercase() })

        // Back on the wallet tab the send is in the balances: the ether first, less what went.
        repeat(4) { if (user.top !is MainActivity) { user.back(); idle() } }
        assertTrue(user.waitFor(6000) { text("tv_currency_balance") != "1 ETH" })
        assertTrue(text("tv_currency_balance").removeSuffix(" ETH").toDouble() < 0.9)
    }

    @Test
    fun sendsAnErc20TokenWithinItsDecimalsAndBalance() {
        openTrade("send_button")
        pick("BNB Smart Chain", "USDT", "Tether USD")
        type("wif_address", DEAD)
        type("wdif_amount", "1.1234567890123456789")
        assertTrue(shown("Too many decimals"))
        type("wdif_amount", "150")
        assertTrue(shown("Insufficient balance"))
        type("wdif_amount", "12.5")
        tap("btn_send")
        tap("btn_confirm_send", 3000)

        assertTrue(user.top is TransactionDetailActivity)
        // The node's nonce, and the gas priced in the network's coin, not in the token.
        assertEquals("${backend.ledger.nonce(56, ME) - BigInteger.ONE}", text("nonce_view"))
        assertTrue(text("gas_price_view"), text("gas_price_view").endsWith(" BNB"))
        val sent = BigInteger("12500000000000000000")
        assertEquals(sent, backend.ledger.tokenBalance(56, BSC_USDT, DEAD))
        assertEquals(BigInteger.TEN.pow(20) - sent, backend.ledger.tokenBalance(56, BSC_USDT, ME))

        // On Ethereum USDT has 6 decimals, the network's coin 18: the detail's gas price is in ETH.
        backend.ledger.setTokenBalance(1, ETH_USDT, ME, BigInteger.valueOf(100_000_000))
        openTrade("send_button")
        pick("Ethereum", "USDT", "Tether USD")
        type("wif_address", DEAD)
        type("wdif_amount", "1")
        tap("btn_send")
        tap("btn_confirm_send", 3000)
        val walletId = runBlocking { koin.get<WalletRepository>().getMainWallet()!!.id }.toInt()
        val send = runBlocking { koin.get<TransactionStore>().transactionDao.findDeviceByToken("USDT", walletId) }.single { it.network == "EthereumNetwork" }
        assertEquals(BigInteger(send.gasPrice), BigDecimal(text("gas_price_view").removeSuffix(" ETH")).movePointRight(18).toBigIntegerExact())
    }

    @Test
    fun sendsOdinThroughTheCosmosStandInOnOneTap() {
        openTrade("send_button")
        pick("Odin", "ODIN", "Odin")
        type("wif_address", DEAD)
        assertTrue(shown("This address is not valid on this network"))
        type("wif_address", OTHER_ODIN_ADDRESS)
        type("wdif_amount", "2")
        tap("btn_cosmos_sdk_confirm_send", 3000)

        assertEquals(BigInteger.valueOf(102_000_000), backend.ledger.cosmosBalance(OTHER_ODIN_ADDRESS, "loki"))
        assertTrue(backend.ledger.cosmosBalance(ODIN_ADDRESS, "loki") <= BigInteger.valueOf(98_000_000))
    }

    @Test
    fun aScannedEthereumQrCodeFillsTheAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openTrade("send_button")
        pick("Ethereum", "ETH", "Ethereum")
        tap("iv_action_icon")
        assertTrue(user.top is ScanQrActivity)
        // The camera is a device: the decoded text goes to the scanner's callback as it would.
        val scanner = user.top!!.findViewById<BarcodeView>(R.id.scanner_fragment)
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("ethereum:$DEAD", null, null, BarcodeFormat.QR_CODE), null))
        idle()

        assertTrue(user.top is SendActivity)
        assertEquals(DEAD, (user.find("wif_address") as ViewGroup).findViewById<TextView>(R.id.input_field_edittext).text.toString())
        assertFalse(shown("This address is not valid on this network"))
    }

    @Test
    fun swapsATokenApprovingItFirstWithSlippageAndPriceImpactShown() {
        openUsdtToBnbSwap(from = "nav_bar_wallet")
        // The router may not spend USDT yet: only approving is offered.
        assertTrue(shown("btn_approve"))
        assertFalse(shown("btn_swap"))
        type("et_from", "10", 3000)
        assertTrue(text("tv_price_impact").startsWith("Price impact: "))
        assertTrue(text("et_to").toDouble() > 0.03)

        tap("btn_approve")
        tap("btn_confirm_approve", 4000)
        assertTrue(backend.ledger.allowance(56, BSC_USDT, ME, BSC_ROUTER) > BigInteger.ZERO)
        assertFalse(shown("btn_approve"))
        // Requoted once approved, the amount typed stays as typed.
        assertEquals("10", text("et_from"))
        type("et_from", "5", 3000)
        val quoted = BigDecimal(text("et_to")).movePointRight(18).toBigIntegerExact()
        // The swap starts at the 0.5 % button; 1 % tapped once quoted applies to the quote shown.
        tap("1%")
        val usdt = backend.ledger.tokenBalance(56, BSC_USDT, ME)
        tap("btn_swap")
        tap("btn_confirm_swap", 4000)

        assertTrue(user.top is TransactionDetailActivity)
        assertEquals("${backend.ledger.nonce(56, ME) - BigInteger.ONE}", text("nonce_view"))
        assertTrue(text("gas_price_view"), text("gas_price_view").endsWith(" BNB"))
        // Exactly the 5 USDT typed went, for at least the quote less 1 %.
        assertEquals(usdt - BigInteger.valueOf(5) * BigInteger.TEN.pow(18), backend.ledger.tokenBalance(56, BSC_USDT, ME))
        val walletId = runBlocking { koin.get<WalletRepository>().getMainWallet()!!.id }.toInt()
        val swap = runBlocking { koin.get<TransactionStore>().transactionDao.findDeviceByToken("USDT", walletId) }.single()
        assertEquals(quoted * BigInteger.valueOf(99) / BigInteger.valueOf(100), BigInteger(swap.amountTo))
        assertTrue(backend.ledger.nativeBalance(56, ME) > BigInteger("2000000000000000000"))

        // Back on the wallet tab the BNB the swap gave is in the balances at once.
        repeat(4) { if (user.top !is MainActivity) { user.back(); idle() } }
        assertTrue(user.waitFor(6000) { user.find("2 BNB") == null })
        assertTrue(text(" BNB").removeSuffix(" BNB").toDouble() > 2)
    }

    @Test
    fun aSwapApprovalThatFailsShowsAnErrorThatCloses() {
        // No BNB for the approval's gas: the node refuses it. The balance is back for the tests after.
        val bnb = backend.ledger.nativeBalance(56, ME)
        backend.ledger.setNativeBalance(56, ME, BigInteger.ZERO)
        try {
            openUsdtToBnbSwap()
            tap("btn_approve")
            tap("btn_confirm_approve", 4000)
            assertTrue(shown(app.getString(R.string.popup_generic_error_title)))
            tap("wb_continue")
            assertFalse(shown(app.getString(R.string.popup_generic_error_title)))
            assertTrue(user.top is SwapActivity)
        } finally {
            backend.ledger.setNativeBalance(56, ME, bnb)
        }
    }

    @Test
    fun aSwapThatRevertsOnChainShowsAnErrorAndIsNotStored() {
        // The ledger is back for the tests after.
        val bnb = backend.ledger.nativeBalance(56, ME)
        val reserve = backend.ledger.tokenBalance(56, BSC_USDT, BSC_ROUTER)
        try {
            openUsdtToBnbSwap()
            tap("iv_change_direction", 3000)
            // A lone point in the custom slippage is no number yet: the screen takes it and stays.
            type("tv_other_slippage", ".")
            assertTrue(user.top is SwapActivity)
            type("et_from", "0.1", 3000)
            // The price moves once quoted: the swap is mined, but the router reverts it.
            backend.ledger.setTokenBalance(56, BSC_USDT, BSC_ROUTER, reserve / BigInteger.TWO)
            val nonce = backend.ledger.nonce(56, ME)
            tap("btn_swap")
            tap("btn_confirm_swap", 4000)

            assertEquals(nonce + BigInteger.ONE, backend.ledger.nonce(56, ME))
            assertTrue(shown(app.getString(R.string.popup_generic_error_title)))
            tap("wb_continue")
            assertTrue(user.top is SwapActivity)
            val walletId = runBlocking { koin.get<WalletRepository>().getMainWallet()!!.id }.toInt()
            assertTrue(runBlocking { koin.get<TransactionStore>().transactionDao.getDevices(walletId) }.isEmpty())
        } finally {
            backend.ledger.setTokenBalance(56, BSC_USDT, BSC_ROUTER, reserve)
            backend.ledger.setNativeBalance(56, ME, bnb)
        }
    }

    /** The swap screen (opened from the tab [from], else the first) with USDT to BNB on BNB Smart Chain picked. */
    private fun openUsdtToBnbSwap(from: String? = null) {
        openTrade("swap_button", from)
        pick("BNB Smart Chain")
        tap("select_currency_from_button")
        // Continue shows once both sides are picked; each picked row is marked (BNB is listed first).
        assertFalse(shown("wb_continue"))
        tap("USDT")
        assertEquals(listOf(false, true), checked("rv_currencies"))
        tap("BNB")
        assertEquals(listOf(true, true), checked("rv_currencies"))
        tap("wb_continue", 3000)
    }

    /** The main screen (on the tab [from], else the first), its trade menu (the middle tab) and one of the menu's buttons. */
    private fun openTrade(button: String, from: String? = null) {
        user.launch(Intent(app, MainActivity::class.java))
        idle()
        from?.let { tap(it) }
        tap("nav_bar_swap")
        tap(button)
    }

    /** In the picker: the coin (found by a search) if asked, the network, the first account. */
    private fun pick(network: String, search: String? = null, coin: String? = null, networks: () -> Unit = {}) {
        if (coin != null) {
            tap("tv_currency_selector")
            type("wf_search", search!!)
            tap(coin)
        }
        tap("tv_network_selector")
        networks()
        tap(network)
        tap("tv_account_selector")
        tap("Account 0")
        tap("wb_continue", 2000)
    }

    private fun tap(name: String, millis: Long = 800) {
        assertTrue("no $name on screen", user.tap(name))
        idle(millis)
    }

    private fun type(name: String, text: String, millis: Long = 800) {
        assertTrue("no field $name on screen", user.type(name, text))
        idle(millis)
    }

    private fun idle(millis: Long = 800) {
        user.settle()
        user.waitFor(millis)
    }

    private fun shown(name: String) = user.find(name) != null

    private fun text(name: String) = (user.find(name) as TextView).text.toString()

    private fun rows(list: String, label: Int) =
        (user.find(list) as ViewGroup).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(label).text.toString() } }

    private fun checked(list: String) =
        (user.find(list) as ViewGroup).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.rb_switch).isChecked } }

    private companion object {
        const val ME = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val DEAD = "0x000000000000000000000000000000000000dEaD"
        const val ODIN_ADDRESS = "odin19rl4cm2hmr8afy4kldpxz3fka4jguq0acqt7nl"
        const val OTHER_ODIN_ADDRESS = "odin1vh8tr8ddf7g0gfep23t46yllmlvtqfjkwatv99"
        const val BSC_USDT = "0x7e57000000000000000000000000000000000056"
        const val ETH_USDT = "0x7e57000000000000000000000000000000000001"
        const val BSC_ROUTER = "0xfee0000000000000000000000000000000000056"
    }
}
