package app.logging

import android.os.Bundle
import android.os.Looper
import api.CosmosService
import com.zalnera.wallace.AppTest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.kochava.tracker.events.Events
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WException
import java.io.IOException
import java.math.BigInteger
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import wallet.core.jni.CoinType

/** The app's logging, analytics and formatting, with the app started as the start command starts it. */
class LoggingJobsTest : AppTest() {
    private val geo = WCurrency(currencySymbol = "GEO", decimalNumber = 18)

    @Test
    fun amountsFormatAndParseWithTheirDecimals() {
        val amount = BigInteger("1234560000000000000") // 1.23456 GEO
        assertEquals("1.23456", CurrencyFormatter.formatAmount(amount, geo))
        // Truncated, not rounded, to the digits asked for.
        assertEquals("1.23 GEO", CurrencyFormatter.formatAmountWithOptions(amount, geo, true, 2))
        assertEquals("0 GEO", CurrencyFormatter.formatAmountWithOptions(BigInteger.ZERO, geo, true, 6))
        assertEquals(BigInteger("1500000000000000000"), CurrencyFormatter.parseToSmallestUnits("1.5", 18))
        assertEquals("12.34 fG", CurrencyFormatter.formatWithUnit(BigInteger("12345")))
        assertEquals("1 GEO", CurrencyFormatter.formatWithUnit(BigInteger.TEN.pow(18)))
        assertEquals("0 GEO", CurrencyFormatter.formatWithUnit(BigInteger.ZERO))
        assertEquals("4.99 $", CurrencyFormatter.formatFiatPrice(2.5, "1.999"))
        assertEquals("<0.01 EUR", CurrencyFormatter.formatFiatPrice(0.001, "1 EUR"))
        assertEquals("0 $", CurrencyFormatter.formatFiatPrice(0.0, "1.999"))
        assertEquals(CoinType.ODIN, CurrencyFormatter.coinTypeForPath("m/44'/118'/0'/0"))
    }

    @Test
    fun privateKeysOfOtherThanEvmNetworksAndShortTxHashesAreRefused() {
        val key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
        assertFalse(CryptoUtils.isValidPrivateKey(key, NetworkType.COSMOSSDKAddress))

        val hash = "0xc5d2460186f7233c927e7db2dcc703c0e500b653ca82273b7bfad8045d85a470"
        assertTrue(CryptoUtils.isValidTxHash(hash))
        assertFalse(CryptoUtils.isValidTxHash(hash.dropLast(1)))
    }

    @Test
    fun reportsSkipExpectedErrorsAndRecentRepeats() {
        val log = RemoteLog.instance
        assertFalse(log.shouldReport(null))
        assertFalse(log.shouldReport(ConnectException()))
        assertFalse(log.shouldReport(CancellationException()))
        assertFalse(log.shouldReport(ExecutionException(UnknownHostException())))
        assertFalse(log.shouldReport(WException(WException.Code.INVALID_INVITATION_CODE)))
        assertTrue(log.shouldReport(WException(WException.Code.TEST_EXCEPTION)))

        val first = IllegalStateException("first")
        assertTrue(log.shouldReport(first))
        assertFalse(log.shouldReport(first))
        repeat(3) { assertTrue(log.shouldReport(IllegalStateException("other $it"))) }
        // Three newer exceptions pushed it out of the history.
        assertTrue(log.shouldReport(first))
    }

    @Test
    fun errorsAndTimingsReachTheCrashAndPerformanceStandIns() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val error = WException(WException.Code.INVALID_INVITATION_CODE, "taken")
        RemoteLog.instance.logError("Tag", "failed", error)
        // Not recorded, but logged, keyed and sent as DEV_EXCEPTION with its code.
        assertFalse(crashlytics.exceptions.contains(error))
        assertTrue(crashlytics.logs.contains("E/Tag: failed ($error)"))
        val code = WException.Code.INVALID_INVITATION_CODE.ordinal + 1000
        assertEquals(code.toString(), crashlytics.keys["LAST_EXCEPTION_CODE"])
        val event = FirebaseAnalytics.getInstance(app).events.last { it.name == "DEV_EXCEPTION" }
        assertEquals(code, event.params!!.getInt("CODE"))

        val failure = IOException("node down")
        assertThrows(IOException::class.java) {
            RemoteLog.instance.timeBlockchain("eth_call") { throw failure }
        }
        assertTrue(crashlytics.exceptions.contains(failure))
        val metric = FirebasePerformance.getInstance().metrics.last()
        assertEquals("https://bc.chain.example/eth_call" to 722, metric.url to metric.httpResponseCode)
        assertEquals(200, RemoteLog.instance.timeBlockchain("eth_chainId") { 200 })
        assertEquals(200, FirebasePerformance.getInstance().metrics.last().httpResponseCode)
    }

    @Test
    fun eventsReachFirebaseAndKochavaThroughAnalytics() {
        val analytics = FirebaseAnalytics.getInstance(app)
        Analytics.logEvent(
            "WALLET_SEND_DONE",
            Bundle().apply {
                putString("COIN", "GEO")
                putString("BLANK", " ")
                putInt("COUNT", 2)
                putBoolean("MAIN", true)
            },
        )
        val event = analytics.events.last { it.name == "WALLET_SEND_DONE" }
        assertEquals("GEO", event.params!!.getString("COIN"))

        val copy = Events.getInstance().sent.map { it.c() }.last { it.optString("event_name") == "WALLET_SEND_DONE" }
        val data = copy.getJSONObject("event_data")
        assertEquals("GEO", data.getString("COIN"))
        assertEquals(2.0, data.getDouble("COUNT"), 0.0)
        assertTrue(data.getBoolean("MAIN"))
        // Blank strings are left out of the Kochava copy.
        assertFalse(data.has("BLANK"))
    }

    @Test
    fun distinctLiveDataPassesOnNewValuesOnly() {
        val live = DistinctLiveData(1)
        var changes = 0
        live.observeForever { changes++ }
        live.value = 1
        live.value = 2
        assertEquals(2, changes) // the first value on observing, then only the new one
        live.postValue(3)
        live.postValue(2) // back to the current value before the first post is dispatched
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, live.value)
    }

    @Test
    fun anErrorBodyIsLoggedCutAndStillReachesTheCaller() = runBlocking {
        // The Odin LCD's 404 names the long address it was asked for; its service is built on
        // the app's shared HTTP client.
        val address = "odin1" + "x".repeat(500)
        val error = assertThrows(HttpException::class.java) {
            runBlocking { koin.get<CosmosService>().getAccountNumber(address).await() }
        }
        val body = error.response()!!.errorBody()!!.string()
        assertTrue(body.contains(address))
        val logged = FirebaseCrashlytics.getInstance().logs.last { it.startsWith("W/Network: GET 404") }
        assertTrue(logged.endsWith(": '" + body.take(400) + "…'"))
    }
}
