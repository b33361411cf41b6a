package app.repository

import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.preferences.CryptoPreferences
import app.storage.dao.RewardsBadgeDao
import app.storage.dao.RewardsOfferDao
import app.data.entity.Network2
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.RegenerateAccountIndexUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.data.model.AndroidConfig
import com.zalnera.wallace.data.model.FeeRouterByNetwork
import com.zalnera.wallace.data.model.VersionUpdateCheck
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.AppVersionResponse
import com.zalnera.wallace.data.model.response.WSuccess
import java.math.BigInteger
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The start-up's config load and account migration and the balance timer, on the repositories
 * and use cases of the Koin that WallaceApplication started, against the backend stand-in. (The
 * wallets, sends, swaps and rewards are the screens' jobs, tested from their screens.)
 */
class RepositoryJobsTest : AppTest() {
    private val wallets get() = koin.get<WalletRepository>()
    private val loadConfig get() = koin.get<LoadConfigDataUseCase>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aKeyKeptUnderAnAccountIndexMovesToAnImportedAccountOnce() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 1)
        val id = WalletId(wallets.getMainWallet()!!.id)
        val accounts = koin.get<AccountRepository>()
        val preferences = koin.get<CryptoPreferences>()
        val key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
        preferences.putString(accounts.buildKey(id, 1), key)
        val regenerate = koin.get<RegenerateAccountIndexUseCase>()

        regenerate.regenerateAccountIndexIfProceed()
        assertEquals(key, accounts.getPreferenceString(id, -1))
        assertEquals("", accounts.getPreferenceString(id, 1))
        assertEquals("Ext 1", accounts.getAccounts(id).single { it.accountIndex == -1 }.name)
        // The flag is read back where it was written, so the move is done once.
        preferences.putString(accounts.buildKey(id, 1), key)
        regenerate.regenerateAccountIndexIfProceed()
        assertEquals(key, accounts.getPreferenceString(id, 1))
    }

    @Test
    fun balancesAreFetchedAgainEveryMinuteWhileSomeoneWatches() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 0)
        val balances = koin.get<BalanceRepository>()
        idle()
        val address = koin.get<WallaceWalletRetriever>().retrieveWallet()!!.listAccount[0].addresses
            .single { it.network.network == "PolygonNetwork" }.value
        fun matic() = balances.balanceInfo.value!!.currencies.singleOrNull { it.globalCurrencySymbol == "MATIC" }?.balance

        // A screen that shows the balances watches while it is started: they are fetched at once.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        balances.createWatchdog(owner.lifecycle)
        owner.registry.currentState = Lifecycle.State.RESUMED
        // The wallets' totals are a fetch of their own: wait for both.
        val before = passUntil(0) { matic()?.takeIf { balances.balanceHome.value!!.walletsBalances.isNotEmpty() } }
        assertEquals(listOf("main"), balances.balanceHome.value!!.walletsBalances.map { it.name })

        // A minute later they are fetched again.
        backend.ledger.setNativeBalance(137L, address, backend.ledger.nativeBalance(137L, address) + BigInteger.TEN.pow(18))
        val changedAt = SystemClock.uptimeMillis()
        passUntil(1000) { matic()?.takeIf { it != before } }
        assertEquals(before + BigInteger.TEN.pow(18), matic())
        assertTrue(SystemClock.uptimeMillis() - changedAt >= BalanceRepository.REFRESH_INTERVAL_MS)

        // Once nobody watches, no refresh stays queued.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(balances.refreshState.handler.hasMessages(0))
    }

    // Lets the fetches run, and the app's clock [step] ms at a time, until [read] gives a value.
    private fun <T : Any> passUntil(step: Long, read: () -> T?): T {
        repeat(200) {
            read()?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        }
        throw AssertionError("timed out")
    }

    @Test
    fun configDataIsLoadedAndRefreshedOnANewTimestamp() = runBlocking {
        val badges = koin.get<RewardsBadgeDao>()
        val networks = koin.get<NetworkRepository>()
        assertEquals(WSuccess(VersionUpdateCheck.OK), loadConfig.loadConfigData())
        // The fee routers are read back under the keys they were written to, as after a restart.
        networks.feeRouterByNetwork = null
        assertEquals("0xfee0000000000000000000000000000000000137", networks.getFeeRouterAddress("PolygonNetwork"))
        assertEquals(4, badges.countBadges())
        assertEquals(6, koin.get<RewardsOfferDao>().countOffers())

        // The same server timestamp leaves the stored networks alone; another one reloads them.
        badges.insertBadges(listOf(Network2("OldNetwork", "", "Old", "EVMAddress", "m/44'/60'/0'/0", "0x5", "", "[]")))
        loadConfig.loadConfigData()
        assertEquals(5, badges.countBadges())
        networks.setLastConfigSync(1L)
        loadConfig.loadConfigData()
        assertEquals(4, badges.countBadges())
        assertEquals(1700000000L, networks.getLastConfigSync())

        // The app's version 1.2.1 against the config's minimum versions.
        fun check(recommended: String, mandatory: String) = runBlocking {
            val response = AppVersionResponse(AndroidConfig(recommended, mandatory), FeeRouterByNetwork("", "", ""), "", 0)
            (koin.get<ConfigRepository>().getAppVersions(response) as WSuccess).data
        }
        assertEquals(VersionUpdateCheck.OK, check("1.2.1", "1.0"))
        assertEquals(VersionUpdateCheck.RECOMMENDED, check("1.10.0", "1.2.1"))
        assertEquals(VersionUpdateCheck.MANDATORY, check("1.3", "1.2.2"))
    }
}
