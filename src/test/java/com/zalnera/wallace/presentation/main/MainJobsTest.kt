package com.zalnera.wallace.presentation.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.Transaction
import app.repository.CurrencyRepository
import app.repository.TransactionStore
import app.repository.WalletRepository
import app.wallet.domain.LoadConfigDataUseCase
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.currency.CurrencyHistoryActivity
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView

/**
 * The main screen's jobs, from MainActivity as the app opens it after set-up: a wallet imported
 * from the test mnemonic with two accounts (as the set-up screens import it, after the splash
 * loaded the networks and coins), whose first account holds the backend stand-in's seed balances.
 */
class MainJobsTest : AppTest() {
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val hash = "0xabc123def456abc123def456abc123def456abc123def456abc123def456abcd"
    private val claimContract = "0xc1a1000000000000000000000000000000000137"

    @Before
    fun wallet() = runBlocking {
        koin.get<LoadConfigDataUseCase>().loadConfigData()
        koin.get<WalletRepository>().importWallet("Main", MNEMONIC, 1)
    }

    private fun openMain() {
        user.launch(Intent(app, MainActivity::class.java))
        user.waitFor(2000)
    }

    private fun text(name: String) = (user.find(name) as TextView?)?.text?.toString()

    // The texts of the views NAME in the list on screen, top to bottom.
    private fun rows(name: String) = (user.find("rv_assets") as RecyclerView).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(app.resources.getIdentifier(name, "id", app.packageName))?.text?.toString() }
    }

    // A finger pulls the view down from its top to its bottom.
    private fun pullDown(name: String) {
        val view = user.find(name)!!
        val down = SystemClock.uptimeMillis()
        for (step in 0..11) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + step * 20L, action, view.width / 2f, 1 + (view.height - 2f) * minOf(step, 10) / 10, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun step(block: () -> Unit) {
        block()
        user.settle()
        user.waitFor(1000)
    }

    // The screen draws its frames as a device's does, and they run the views' animations: the pull's
    // spinner, once down, calls the layout's refresh listener.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun homeShowsTheBalancesAndTheNewsAndPullToRefreshReloads() {
        ShadowView.setUseRealViewAnimations(true)
        ShadowView.setUseRealDrawTraversals(true)
        openMain()
        // 1 ETH, 2 BNB, 10 MATIC, 100 ODIN and 5 GEO at the seed's prices; the 100 USDT are of a
        // coin the coin selector doesn't show by default.
        assertEquals("2613.10", text("total_balance_text"))
        assertEquals("Main", text("tv_wallet_name"))
        assertEquals("2613.10", text("tv_fiat_balance"))
        assertEquals("Weekly ranking opens.", text("tv_description"))

        backend.ledger.setNativeBalance(1, address, BigInteger("3000000000000000000"))
        try {
            pullDown("swipe_to_refresh_layout")
            user.waitFor(6000)
            assertEquals("6613.10", text("total_balance_text"))
        } finally {
            backend.ledger.setNativeBalance(1, address, BigInteger("1000000000000000000"))
            ShadowView.setUseRealDrawTraversals(false)
            ShadowView.setUseRealViewAnimations(false)
        }
    }

    @Test
    fun aNewsItemOpensItsPage() {
        openMain()
        step { user.tap("Weekly ranking opens.") }
        assertTrue(user.top is WebActivity)
        assertEquals("https://news.example/rewards-week-1", user.top!!.intent.getStringExtra("arg_url"))
    }

    @Test
    fun theWalletTabListsTheCoinsSortsSearchesAndFiltersByNetworkAndAccount() {
        openMain()
        step { user.tap("nav_bar_wallet") }
        assertEquals("Wallet Main", text("tv_wallet_name"))
        assertEquals("2613.10", text("tv_total_balance"))
        // Sorted by what the coins are worth at first: the ether first.
        assertEquals("Ethereum", text("tv_currency_name"))
        assertEquals("1 ETH", text("tv_currency_balance"))

        step { user.tap("btn_filter") }
        assertTrue(user.top is FilterActivity)
        step { user.tap("Alphabetical") }
        step { user.back() }
        assertEquals("BNB", text("tv_currency_name"))

        // The search field keeps the coins whose name or symbol holds the text.
        step { user.tap("btn_search") }
        step { user.type("search_edittext", "poly") }
        assertEquals(listOf("Polygon"), rows("tv_currency_name"))
        // The clear button empties the query, and every coin is back.
        step { user.tap("close_search_bar_button") }
        assertEquals(listOf("BNB", "Ethereum"), rows("tv_currency_name").take(2))

        step { user.tap("network_filter_button") }
        step { user.tap("Polygon") }
        step { user.back() }
        user.waitFor(5000)
        assertEquals("8.00", text("tv_total_balance"))

        // The first account holds all, so leaving it out leaves nothing; the second can't be left
        // out as well, as one account has to stay.
        step { user.tap("account_filter_button") }
        step { user.tap("Account 0") }
        step { user.tap("Account 1") }
        assertEquals(app.getString(R.string.filter_account_cannot_disable_all_accounts_message), ShadowToast.getTextOfLatestToast())
        step { user.back() }
        user.waitFor(5000)
        assertEquals("0.00", text("tv_total_balance"))
    }

    // As the send and the claim use cases keep them in the wallet's history; the claim's gas price
    // is not known.
    private fun keepTransactions() = runBlocking {
        val walletId = koin.get<WalletRepository>().getMainWallet()!!.id.toInt()
        val store = koin.get<TransactionStore>()
        store.insertTransaction(Transaction(walletId = walletId, addressFrom = address,
            addressTo = "0x1111111111111111111111111111111111111111", network = "EthereumNetwork", status = "SUCCESS",
            transactionType = "SEND", txHash = hash, nonce = 3, amount = "100000000000000000", symbol = "ETH",
            nativeSymbol = "ETH", gasLimit = "21000", spentGas = "21000", gasPrice = "25000000000", decimalNumber = 18,
            blockExplorer = backend.url + "/explorer/1/", timestamp = "1700000000000", price = "2000"))
        store.insertTransaction(Transaction(walletId = walletId, addressFrom = claimContract, addressTo = address,
            network = "PolygonNetwork", status = "SUCCESS", transactionType = "CLAIM", txHash = "0xc1a1aaaabbbb", nonce = 99,
            amount = "12", symbol = "GEO", decimalNumber = 0, decimalNumberTo = 0, nativeSymbol = "MATIC", gasLimit = "90000",
            gasPrice = "", blockExplorer = backend.url + "/explorer/137/", timestamp = "1700000100000", price = "0.8"))
    }

    @Test
    fun aTransactionOpensItsDetailWhereItsHashIsCopiedAndShared() {
        keepTransactions()
        openMain()
        step { user.tap("nav_bar_wallet") }
        step { user.tap("tv_asset_type_selector") }
        step { user.tap("cl_activity_button") }
        step { user.tap("wb_apply") }

        step { user.tap("Send") }
        assertTrue(user.top is TransactionDetailActivity)
        assertEquals("Confirmed", text("status_text"))
        assertEquals("0.1 ETH", text("header_amount_view"))
        assertEquals("0x98...da94", text("from_address_view"))
        assertEquals("0x11...1111", text("to_address_view"))
        assertEquals("21000 units", text("gas_limit_view"))
        assertEquals("0.000000025 ETH", text("gas_price_view"))
        assertEquals("0xab...abcd", text("hash_view"))

        step { user.tap("ll_transaction_id") }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(hash, clipboard.primaryClip!!.getItemAt(0).text)
        user.tap("btn_share_retry")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(hash, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        step { user.back() }
        step { user.tap("Claim") }
        assertTrue(user.top is TransactionClaimDetailActivity)
        assertEquals("${claimContract.take(4)}...${claimContract.takeLast(4)}", text("tv_address_from"))
        assertEquals("${address.take(4)}...${address.takeLast(4)}", text("tv_address_to"))
        assertEquals("12 GEO", text("tv_amount_value"))
        assertEquals("90000 units", text("tv_gaslimit_value"))
        assertEquals("--", text("tv_gasprice_value"))
    }

    @Test
    fun theGamesTabFiltersBySearchTextAndOpensAGameAndItsWebsite() {
        openMain()
        step { user.tap("nav_bar_games") }
        assertEquals("Geo Quest", text("tv_game_name"))
        step { user.type("wf_search", "chess") }
        assertNull(user.find("tv_game_name"))
        assertNotNull(user.find("tv_empty_view"))
        step { user.type("wf_search", "geo") }
        assertNull(user.find("tv_empty_view"))
        step { user.tap("Geo Quest") }
        assertTrue(user.top is GameDetailActivity)
        assertEquals("Walk to find treasures.", text("tv_news_description"))
        step { user.tap("wb_website") }
        assertTrue(user.top is WebActivity)
        assertEquals("https://games.example/geoquest", user.top!!.intent.getStringExtra("arg_url"))
    }

    @Test
    fun aCoinsDetailShowsItsBalancePerNetworkAndAccountAndOpensItsHistoryAndItsTransactions() {
        keepTransactions()
        openMain()
        step { user.tap("nav_bar_wallet") }
        step { user.tap("Ethereum") }
        assertTrue(user.top is GlobalCurrencyDetailActivity)
        assertEquals("1 ETH", text("tv_title"))
        // The header, pinned to the height it first had, leaves the buy button its full height.
        val buy = user.find("wb_buy_crypto")!!
        val shown = buy.height
        buy.measure(View.MeasureSpec.makeMeasureSpec(buy.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertEquals(buy.measuredHeight, shown)
        assertEquals("Ethereum", text("tv_network_name"))
        assertEquals("1 ETH", text("tv_currency_balance"))
        step { user.tap("tv_tab_activity") }
        assertEquals("Account 0", text("tv_account_name"))
        assertEquals("1 ETH", text("tv_currency_balance"))
        step { user.tap("activity_button") }
        assertTrue(user.top is CurrencyHistoryActivity)
        assertEquals("Ethereum (ETH)", text("title_view"))
        // A row opens its transaction's detail over the history.
        step { user.tap("Send") }
        assertTrue(user.top is TransactionDetailActivity)
        assertEquals("0.1 ETH", text("header_amount_view"))
        step { user.back() }
        assertTrue(user.top is CurrencyHistoryActivity)
    }

    @Test
    fun theCoinSelectorHidesAndShowsACoinButNotTheLastDefaultOne() {
        val currencies = koin.get<CurrencyRepository>()
        fun shown(symbol: String) = runBlocking { currencies.getGlobalCurrencyEntities().first { it.symbol == symbol }.defaultToken }
        fun toggle(name: String) {
            step { user.type("wf_search", name) }
            step { user.tap("iv_switch") }
        }
        openMain()
        step { user.tap("nav_bar_wallet") }
        step { user.tap("btn_wallet_menu") }
        step { user.tap("coins_button") }
        assertTrue(user.top is GlobalCurrencySelectorActivity)

        toggle("Tether")
        assertTrue(shown("USDT"))
        toggle("Tether")
        assertTrue(!shown("USDT"))

        // Five coins are shown by default; the last of them stays.
        listOf("Ethereum", "BNB", "Polygon", "Odin").forEach { toggle(it) }
        assertTrue(!shown("ODIN"))
        toggle("GeoDB")
        assertEquals(app.getString(R.string.currency_selector_no_disable_error), ShadowToast.getTextOfLatestToast())
        assertTrue(shown("GEO"))
        assertTrue(!shown("ETH"))

        // The balances reload while the selector is open (within five seconds of the last load);
        // back on the wallet tab, only the coin still shown is listed and counted.
        user.waitFor(6000)
        step { user.back() }
        step { user.back() }
        assertEquals("0.10", text("tv_total_balance"))
        assertEquals(listOf("GeoDB"), rows("tv_currency_name"))
    }
}
