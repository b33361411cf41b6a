package com.zalnera.wallace.presentation.wallet.buy

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.repository.WalletRepository
import app.wallet.domain.LoadConfigDataUseCase
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.BuySimplexActivity
import com.zalnera.wallace.presentation.main.WebActivity
import com.zalnera.wallace.presentation.wallet.manage.BuyTransakActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The buy jobs, from the buy flow's first screen (as the wallet, the swap and the main screen open
 * it, with no coin chosen) through the backend stand-in's quotes to the partners' pages it serves.
 */
class BuyJobsTest : AppTest() {

    @Before
    fun wallet() = runBlocking {
        // A device has its Android id, which the quotes are asked for with.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // As the splash and the set-up screens do: the networks and coins, then a wallet of two accounts.
        koin.get<LoadConfigDataUseCase>().loadConfigData()
        koin.get<WalletRepository>().importWallet("Main", MNEMONIC, 1)
    }

    private fun shows(text: String) = user.find(text) != null

    private fun text(name: String) = (user.find(name) as TextView).text.toString()

    /** A user's tap, a moment after the last one (the app drops a second tap within 300 ms). */
    private fun tap(name: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return user.tap(name).also { user.settle() }
    }

    /** Lets the app's background work run until the check holds (ten seconds at most). */
    private fun until(check: () -> Boolean) {
        user.waitFor(10_000, check)
    }

    /** Job 1: ETH, on Ethereum, for the wallet's second account. */
    private fun pickCoin(coins: () -> Unit = {}) {
        user.launch(BuyAccountSelectorActivity.newIntent(app, null))
        tap("tv_currency_selector")
        until { shows("ETH") }
        coins()
        for (step in listOf("ETH", "tv_network_selector", "Ethereum", "tv_account_selector", "Account 1", "btn_continue")) {
            until { shows(step) }
            assertTrue(step, tap(step))
        }
        // The amount's fiat currencies come from the backend, USD chosen.
        until { shows("USD") }
    }

    /** Job 2: 12.34 EUR, then the platforms. */
    private fun toQuotes() {
        pickCoin()
        // A third decimal is refused.
        user.type("et_quantity", "12.345")
        assertEquals("12.34", text("et_quantity"))
        tap("select_fiat_currency_from_button")
        tap("EUR")
        tap("btn_continue")
        assertEquals("EUR", text("tv_currency_symbol_from"))
        tap("btn_continue")
        until { user.top is BuyPlatformSelectorActivity }
    }

    @Test
    fun aCoinThatCanBeBoughtWithACardGoesOnWithItsNetworkAndAccount() {
        pickCoin {
            // Only coins that a card partner sells are offered.
            assertTrue(shows("USDT"))
            assertNull(user.find("GEO"))
        }

        val quantity = user.top as BuyQuantitySelectorActivity
        assertEquals("ETH", quantity.viewModel.currency.symbol)
        assertEquals("EthereumNetwork", quantity.viewModel.network.network)
        assertEquals(1, quantity.viewModel.account.accountIndex)
    }

    @Test
    fun anotherCoinClearsTheNetworkAndAccountChosenForTheLast() {
        pickCoin()
        user.back()
        user.settle()
        assertTrue(tap("tv_currency_selector"))
        assertTrue(tap("BNB"))

        assertEquals("BNB", text("tv_selected_currency"))
        assertEquals("--", text("tv_selected_network"))
        assertEquals("--", text("tv_selected_account"))
        assertNull(user.find("btn_continue"))
    }

    @Test
    fun anAmountInAChosenFiatCurrencyGetsThePlatformsQuotes() {
        toQuotes()

        assertTrue(user.top is BuyPlatformSelectorActivity)
        assertEquals("Account 1", text("chip_account_selected"))
        assertEquals("12.34 EUR", text("chip_fiat_selected"))
        for (rate in listOf("tv_rate_simplex", "tv_rate_transak", "tv_rate_ramp")) {
            assertTrue(rate, text(rate).toDouble() > 0)
        }

        // 25,000,000 USD goes to the backend as the Double's text, "2.5E7": after Transak's 1 % fee
        // it buys 25,000,000 × 99 / 100 / 2000 = 12375 ETH.
        user.back()
        user.settle()
        user.type("et_quantity", "25000000")
        tap("select_fiat_currency_from_button")
        tap("USD")
        tap("btn_continue")
        tap("btn_continue")
        until { user.top is BuyPlatformSelectorActivity && shows("tv_rate_transak") }
        assertEquals("12375", text("tv_rate_transak"))
    }

    @Test
    fun simplexCheckoutLeadsToTheSuccessOrTheErrorPopup() {
        toQuotes()
        tap("simplex_button")
        until { user.top is BuySimplexActivity }
        assertTrue(user.top is BuySimplexActivity)
        assertTrue(user.follow("Pay"))
        user.settle()
        assertTrue(shows(app.getString(R.string.popup_simplex_success_title)))
        // The success popup's button closes the partner's screen.
        tap("wb_continue")
        assertTrue(user.top is BuyPlatformSelectorActivity)

        tap("simplex_button")
        until { user.top is BuySimplexActivity }
        assertTrue(user.follow("Cancel"))
        user.settle()
        assertTrue(shows(app.getString(R.string.popup_simplex_error_title)))
    }

    @Test
    fun aSimplexPaymentThatCantBeMadeShowsAnErrorThatCloses() {
        toQuotes()
        // The payment can't be asked for: the backend is gone, then back for the tests after.
        val port = java.net.URI(backend.url).port
        backend.stop()
        try {
            tap("simplex_button")
            until { shows(app.getString(R.string.popup_generic_error_title)) }
            tap("wb_continue")
            assertNull(user.find(app.getString(R.string.popup_generic_error_title)))
            assertTrue(user.top is BuyPlatformSelectorActivity)
        } finally {
            backend = standin.Backend(port = port).start()
        }
    }

    @Test
    fun eachTransakStateShowsItsPopup() {
        toQuotes()
        tap("transak_button")
        until { user.top is BuyTransakActivity }
        assertTrue(user.top is BuyTransakActivity)

        user.follow("COMPLETED")
        user.settle()
        assertTrue(shows(app.getString(R.string.popup_completed_buy_crypto_title_type)))
        // The first pending status starts the minute's timer, a second one says it is processing.
        user.follow("PROCESSING")
        user.follow("PENDING_DELIVERY_FROM_TRANSAK")
        user.settle()
        assertTrue(shows(app.getString(R.string.popup_pending_buy_crypto_title_type)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        user.settle()
        assertTrue(shows(app.getString(R.string.popup_transak_timeout_title)))

        // A completed purchase ends the wait a pending status started: no timeout replaces it.
        tap("right_blue_button")
        tap("transak_button")
        until { user.top is BuyTransakActivity }
        user.follow("PROCESSING")
        user.follow("COMPLETED")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        user.settle()
        assertTrue(shows(app.getString(R.string.popup_completed_buy_crypto_title_type)))
        assertNull(user.find(app.getString(R.string.popup_transak_timeout_title)))
    }

    @Test
    fun aTransakPageThatFailsToLoadIsShieldedUntilRetried() {
        toQuotes()
        tap("transak_button")
        val web = user.top!!.findViewById<WebView>(R.id.webview)
        val url = shadowOf(web).lastLoadedUrl
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.onReceivedError(web, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })
        user.settle()
        assertTrue(shows("wb_error_retry"))

        tap("wb_error_retry")
        user.waitFor(300)
        assertNull(user.find("wb_error_retry"))
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun rampOpensItsPage() {
        toQuotes()
        tap("ramp_button")

        val web = user.top as WebActivity
        assertEquals("${backend.url}/buy/", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertNotNull(user.page()?.takeIf { it.contains("Ramp") })
    }
}
