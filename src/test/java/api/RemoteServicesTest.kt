package api

import com.zalnera.wallace.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The config bucket's files as the Retrofit set-up of the app's Koin reads them, from the backend
 * stand-in that the wallace.remote setting points it at. (The other services are read through the
 * jobs that call them.)
 */
class RemoteServicesTest : AppTest() {
    @Test
    fun configBucketGivesSendConfigByLongKeyAndAppVersions() = runBlocking {
        val config = koin.get<ConfigService>()
        val usdt = config.getSendConfig().await()[4L]!!
        assertEquals("USDT", usdt.symbol)
        assertEquals("BNB", usdt.currencyBy("BSCNetwork")!!.nativeCurrency!!.currencySymbol)
        assertNull(usdt.currencyBy("OdinNetwork"))
        assertEquals(1700000000L, config.getAppVersion().await().lastConfigUpdated)
        assertEquals("USD", config.getFiatCurrencies().await()[0].symbol)
        assertEquals("Geo Quest", config.getGames().await().apps.single().name)
    }
}
