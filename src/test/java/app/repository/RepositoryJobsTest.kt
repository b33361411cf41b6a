package app.repository

import android.os.Looper
import androidx.room.Room
import api.ConfigService
import api.CosmosService
import api.WalletService
import app.di2.AppModule
import app.di2.AppModuleHolder
import app.di2.AppModules
import app.di2.DataModuleHolder
import app.di2.serviceModule
import app.di2.SmartContractModule
import di.FeatureModuleHolder
import app.location.AppExecutor
import app.location.MainThreadExecutor
import app.data.entity.ActivityInputRecord
import app.data.entity.HeatmapLocationRecord
import app.data.entity.LocationInputRecord
import app.data.entity.LocationUploadRecord
import app.data.entity.Network2
import app.logging.CryptoUtils
import app.wallet.domain.ClaimRewardsUseCase
import app.wallet.domain.ClaimSuccess
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.RestoreRewardsUserUseCase
import app.wallet.domain.SetRewardsMainAccountUseCase
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.service.LocationUpdateControl
import com.google.gson.JsonParser
import app.wallet.domain.EstimateFeeSwapUseCase
import app.wallet.domain.EstimatedFeeContract
import app.wallet.domain.RegenerateAccountIndexUseCase
import app.wallet.domain.RetrieveBalanceUseCase
import app.wallet.domain.SendUseCase
import app.wallet.domain.SwapUseCase
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.dlt.SmartContractOperator
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import org.json.JSONObject
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.utils.Numeric
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import app.logging.DistinctLiveData
import com.google.gson.Gson
import com.zalnera.wallace.data.model.RewardsAddress
import swap.SwapModel
import app.logging.Analytics
import app.preferences.CryptoPreferences
import app.preferences.WallacePreferences
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnera.wallace.data.db.AppDatabase
import com.zalnera.wallace.data.model.WalletId
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zalnera.wallace.data.model.AndroidConfig
import com.zalnera.wallace.data.model.FeeRouterByNetwork
import com.zalnera.wallace.data.model.VersionUpdateCheck
import com.zalnera.wallace.data.model.response.AppVersionResponse
import com.zalnera.wallace.data.model.response.WSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend

/**
 * The repositories and use cases joined as the app joins them, on one Room database, against the
 * backend stand-in and its EVM node.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private lateinit var db: AppDatabase

    private val wallacePreferences by lazy { WallacePreferences(context) }
    private val cryptoPreferences by lazy { CryptoPreferences(context) }
    private val walletService by lazy { get<WalletService>(WalletService::class.java) }
    private val configService by lazy { get<ConfigService>(ConfigService::class.java) }
    private val cosmosService by lazy { get<CosmosService>(CosmosService::class.java) }
    private val networks by lazy { NetworkRepository(walletService, db.rewardsBadgeDao(), wallacePreferences) }
    private val currencies by lazy { CurrencyRepository(walletService, configService, db.rewardsOfferDao(), wallacePreferences) }
    private val config by lazy { ConfigRepository(wallacePreferences, cryptoPreferences, configService, networks) }
    private val loadConfig by lazy { LoadConfigDataUseCase(walletService, configService, networks, currencies, wallacePreferences, config) }
    private val wallets by lazy { WalletRepository(db.rewardsAccountDao(), db.rewardsActivityDao(), walletService, configService, cryptoPreferences) }
    private val accounts by lazy { AccountRepository(db.rewardsActivityDao(), walletService, cosmosService, cryptoPreferences) }
    private val retriever by lazy { WallaceWalletRetriever(wallets, accounts, networks) }
    private val transactions by lazy { TransactionStore(db.rewardsDeviceDao()) }
    private val balances by lazy {
        BalanceRepository(wallets, currencies, transactions, networks, retriever, cosmosService,
            AppExecutor(Executors.newSingleThreadExecutor(), MainThreadExecutor()))
    }

    @Before
    fun start() {
        backend = Backend.startLocal()
        startKoin {
            androidContext(context)
            // With the app's modules, for the rewards use cases' tracking control.
            modules(DataModuleHolder.coreModule, AppModule.module, FeatureModuleHolder.featureModule, AppModules.appModule,
                serviceModule, AppModuleHolder.appModule, SmartContractModule.smartContractModule)
        }
        // As the app's start does; logged WExceptions are also sent as analytics events.
        Analytics.instance = FirebaseAnalytics.getInstance(context)
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
        backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aWalletMadeFromAMnemonicReadsBackWithItsAccounts() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 1)
        wallets.importWallet("spare", MNEMONIC, 0)

        val wallet = retriever.retrieveWallet()!!
        assertEquals("main", wallet.name)
        assertEquals(listOf(0, 1), wallet.listAccount.map { it.accountIndex })
        val first = wallet.listAccount[0].addresses.associate { it.network.network to it.value }
        assertEquals(EVM_ADDRESS, first["PolygonNetwork"])
        assertEquals(ODIN_ADDRESS, first["OdinNetwork"])

        // Making the other wallet main keeps both wallets.
        val spare = wallets.getWalletByName("spare")!!
        wallets.enableMainWallet(WalletId(spare.id))
        idle()
        assertEquals("spare", wallets.getMainWallet()?.name)
        assertEquals(2, wallets.countWallets())
        assertEquals(WalletId(spare.id), wallets.mainWalletId.value)
    }


    @Test
    fun aKeyKeptUnderAnAccountIndexMovesToAnImportedAccountOnce() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 1)
        val id = WalletId(wallets.getMainWallet()!!.id)
        val key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
        cryptoPreferences.putString(accounts.buildKey(id, 1), key)
        val regenerate = RegenerateAccountIndexUseCase(wallets, accounts, retriever, config)

        regenerate.regenerateAccountIndexIfProceed()
        assertEquals(key, accounts.getPreferenceString(id, -1))
        assertEquals("", accounts.getPreferenceString(id, 1))
        assertEquals("Ext 1", accounts.getAccounts(id).single { it.accountIndex == -1 }.name)
        // The flag is read back where it was written, so the move is done once.
        cryptoPreferences.putString(accounts.buildKey(id, 1), key)
        regenerate.regenerateAccountIndexIfProceed()
        assertEquals(key, accounts.getPreferenceString(id, 1))
    }

    @Test
    fun balancesAreFetchedWhileSomeoneWatches() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 0)
        balances
        // The repository learns the main wallet as the app's start does, from its id's LiveData.
        wallets.getMainWallet()
        idle()

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        balances.createWatchdog(owner.lifecycle)
        owner.registry.currentState = Lifecycle.State.RESUMED
        idle()
        waitFor { balances.refreshState.balanceJob == null && balances.refreshState.watchJob == null }
        idle()

        val info = balances.balanceInfo.value!!
        assertFalse(info.isBackDown)
        assertEquals(setOf("BNB", "ETH", "GEO", "MATIC", "ODIN", "USDT"), info.currencies.map { it.globalCurrencySymbol }.toSet())
        val home = balances.balanceHome.value!!
        assertFalse(home.isWorking)
        assertEquals(listOf("main"), home.walletsBalances.map { it.name })
        assertEquals(home.totalFiatBalance, home.walletsBalances.single().fiatBalance)
        // The timer's next run is queued for the minute after.
        assertTrue(shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() > 0)
    }

    @Test
    fun configDataIsLoadedAndRefreshedOnANewTimestamp() = runBlocking {
        assertEquals(WSuccess(VersionUpdateCheck.OK), loadConfig.loadConfigData())
        // The fee routers are read back under the keys they were written to.
        val fresh = NetworkRepository(walletService, db.rewardsBadgeDao(), wallacePreferences)
        assertEquals("0xfee0000000000000000000000000000000000137", fresh.getFeeRouterAddress("PolygonNetwork"))
        assertEquals(4, db.rewardsBadgeDao().countBadges())
        assertEquals(6, db.rewardsOfferDao().countOffers())

        // The same server timestamp leaves the stored networks alone; another one reloads them.
        db.rewardsBadgeDao().insertBadges(listOf(Network2("OldNetwork", "", "Old", "EVMAddress", "m/44'/60'/0'/0", "0x5", "", "[]")))
        loadConfig.loadConfigData()
        assertEquals(5, db.rewardsBadgeDao().countBadges())
        networks.setLastConfigSync(1L)
        loadConfig.loadConfigData()
        assertEquals(4, db.rewardsBadgeDao().countBadges())
        assertEquals(1700000000L, networks.getLastConfigSync())

        // The app's version 1.2.1 against the config's minimum versions.
        fun check(recommended: String, mandatory: String) = runBlocking {
            val response = AppVersionResponse(AndroidConfig(recommended, mandatory), FeeRouterByNetwork("", "", ""), "", 0)
            (config.getAppVersions(response) as WSuccess).data
        }
        assertEquals(VersionUpdateCheck.OK, check("1.2.1", "1.0"))
        assertEquals(VersionUpdateCheck.RECOMMENDED, check("1.10.0", "1.2.1"))
        assertEquals(VersionUpdateCheck.MANDATORY, check("1.3", "1.2.2"))
    }

    private suspend fun firstAccount(): WAccount {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 0)
        return retriever.retrieveWallet()!!.listAccount[0]
    }

    private fun WAccount.on(network: String) = addresses.single { it.network.network == network }

    private suspend fun currency(idWallace: Int, network: String) =
        (currencies.getSendConfig(idWallace) as WSuccess).data.currency.currencyBy(network)!!

    @Test
    fun evmAndOdinSendsAreBroadcastAndStored() = runBlocking {
        val account = firstAccount()
        val send = SendUseCase(SmartContractOperator(), accounts, wallets, balances, networks)

        val polygon = account.on("PolygonNetwork")
        val matic = currency(3, "PolygonNetwork")
        val evm = (send.send("1000000000000000000", polygon.network, matic, matic, account, polygon, OTHER,
            "21000", null, "1000000000", null, "", polygon.network.nodeList.first()) as WSuccess).data
        assertEquals("SUCCESS", evm.status)
        assertEquals(BigInteger("1000000000000000000"), backend.ledger.nativeBalance(137L, OTHER))

        val odin = account.on("OdinNetwork")
        val loki = currency(5, "OdinNetwork")
        // The Odin fee comes from a simulation of the send on the chain, as the send screen gets it.
        val fee = EstimatedFeeContract(networks, accounts, wallets, SmartContractOperator())
            .retrieveCosmosEstimatedFee(odin.network, loki, account, odin, ODIN_OTHER, "", account.walletOwnerId)
        assertTrue(fee.isValid())
        val cosmos = (send.send("1000000", odin.network, loki, loki, account, odin, ODIN_OTHER,
            fee.estimatedGasLimit, null, fee.estimatedFeeGas, BigInteger(fee.estimatedFeeGas), "", "") as WSuccess).data
        assertEquals("SUCCESS", cosmos.status)
        assertEquals(BigInteger("1000000"), backend.ledger.cosmosBalance(ODIN_OTHER, "loki"))

        transactions.insertTransaction(evm)
        transactions.insertTransaction(cosmos)
        assertEquals(listOf(evm.txHash, cosmos.txHash), transactions.transactionDao.getDevices(evm.walletId).map { it.txHash })
    }

    @Test
    fun aTokenIsApprovedThenSwappedAndTheSwapStored() = runBlocking {
        val account = firstAccount()
        val operator = SmartContractOperator()
        val swaps = SwapUseCase(operator, currencies, RetrieveBalanceUseCase(balances, operator), networks, wallets,
            accounts, transactions, balances)
        val bsc = account.on("BSCNetwork")
        val usdt = currencies.getWGlobalCurrency("USDT")
        val bnb = currencies.getWGlobalCurrency("BNB")
        val gasPrice = BigInteger.valueOf(1_000_000_000L)

        val unapproved = swaps.fillConfigData(bsc.value, bsc.network, usdt, bnb)!!
        assertEquals(SwapModel.SwapMode.APPROVE, unapproved.mode)
        val approval = swaps.approveAllowance(account, bsc, unapproved.fromWCurrency!!.tokenAddress, bsc.network,
            gasPrice, BigInteger.valueOf(100_000), bsc.network.nodeList.first())
        assertTrue(CryptoUtils.isValidTxHash((approval as WSuccess).data))

        val config = swaps.fillConfigData(bsc.value, bsc.network, usdt, bnb)!!
        assertEquals(SwapModel.SwapMode.SWAP, config.mode)
        val amount = BigInteger("1000000000000000000")
        val perform = swaps.calculateDataSetMaxByUser(amount, config, bsc.network)!!
        val fee = EstimateFeeSwapUseCase(wallets, accounts, networks, operator).getEstimatedSwapFee(account, bsc,
            networks.getFeeRouterAddress("BSCNetwork"), perform, config, bsc.network, gasPrice, bsc.network.nodeList.first())
        assertTrue(fee.isValid())
        val nativeBefore = backend.ledger.nativeBalance(56L, EVM_ADDRESS)
        val swap = (swaps.performSwap(account, bsc, perform, config, bsc.network, gasPrice, BigInteger(fee.estimatedGasLimit)) as WSuccess).data
        assertEquals("SUCCESS", swap.swapTransaction!!.status)
        assertEquals(BigInteger("99000000000000000000"), backend.ledger.tokenBalance(56L, config.fromWCurrency!!.tokenAddress, EVM_ADDRESS))
        assertTrue(backend.ledger.nativeBalance(56L, EVM_ADDRESS) > nativeBefore)
        assertEquals(listOf("SWAP"), transactions.transactionDao.getDevices(swap.swapTransaction!!.walletId).map { it.transactionType })
    }

    @Test
    fun savedLocationDataIsExportedAsJsonAndCleared() = runBlocking {
        val saved = SavedLocationRepository(db.rewardsTierDao(), db.rewardsBalanceDao(), db.rewardsReferralDao(),
            db.rewardsPointsDao(), db.rewardsHistoryDao(), db.rewardsCouponDao())
        db.rewardsTierDao().insertTier(LocationInputRecord(0, 1, 41.4, 2.17, 12.0, 1000, 5f, 7, 0.5))
        db.rewardsTierDao().insertTier(LocationInputRecord(0, 2, 41.5, 2.18, 12.0, 2000, 5f, 8, 0.5))
        db.rewardsBalanceDao().insert(ActivityInputRecord(3, 1, 1500))
        db.rewardsPointsDao().insertPoints(LocationUploadRecord(2, "{}"))
        db.rewardsHistoryDao().insertHistory(HeatmapLocationRecord(41.4, 2.17, System.currentTimeMillis()))

        val out = ByteArrayOutputStream()
        assertEquals(4, saved.extractData(out))
        val json = JSONObject(out.toString())
        assertEquals(listOf(2, 1, 0, 1, 0), listOf("location_inputs", "activity_inputs", "step_inputs", "uploads", "network_inputs")
            .map { json.getJSONArray(it).length() })
        assertEquals(2, json.getJSONArray("location_inputs").getJSONObject(1).getLong("seq_number"))

        saved.removeData()
        out.reset()
        assertEquals(0, saved.extractData(out))
        // The heatmap is not part of the saved data and stays.
        assertEquals(1, db.query("SELECT COUNT(*) FROM HeatmapLocation", null).use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun theClaimHistoryIsPagedPastItsFirstPage() = runBlocking {
        // A user with one claim more than a page, made on the backend stand-in as the claim flow
        // makes them: the account signs the request hashes, and each claim takes the location
        // rewards earned before it.
        val user = Credentials.create(Numeric.toHexStringNoPrefix(HDWallet(MNEMONIC, "").getKey(CoinType.ETHEREUM, "m/44'/60'/0'/0/0").data()))
        val address = user.address
        fun signed(payload: String) = Hash.sha3(payload).let { it to CryptoUtils.signMessageHex(user, it.substring(2)) }
        fun body(vararg pairs: Pair<String, Any>) = JsonParser.parseString(Gson().toJson(mapOf(*pairs))).asJsonObject
        val (hash, signature) = signed(address.substring(2) + Numeric.toHexStringNoPrefix("ada".toByteArray()))
        backend.rewards.createUser(body("address" to address, "signature" to signature, "hash" to hash, "alias" to "ada",
            "survey_onboarding" to mapOf("answers" to emptyList<Any>())))
        repeat(RewardsRepository.PAGE_SIZE + 1) { n ->
            backend.rewards.provision(body("geoDatas" to mapOf("user_id" to address, "upload_uuid" to "upload$n", "geoBlocks" to List(10) { emptyMap<String, Any>() })))
            val random = BigInteger.valueOf(n + 1L)
            val (claimHash, claimSignature) = signed(address.substring(2) + Numeric.toHexStringNoPrefixZeroPadded(random, 64))
            val claim = body("address" to address, "random_number" to random.toString(), "signature" to claimSignature, "hash" to claimHash)
            backend.rewards.secondSignature((backend.rewards.performClaim(claim) as Map<*, *>)["claim_id"] as String, claim)
        }

        val rewards = RewardsRepository(walletService, wallacePreferences, DistinctLiveData(RewardsAddress.from(address)!!))
        val firstPage = (rewards.getClaimHistory(emptyList()) as WSuccess).data
        assertEquals(RewardsRepository.PAGE_SIZE, firstPage.items.size)
        assertTrue(firstPage.isMoreDataPending)
        val secondPage = (rewards.getClaimHistory(firstPage.items) as WSuccess).data
        assertEquals(firstPage.items, secondPage.items.take(RewardsRepository.PAGE_SIZE))
        assertEquals(RewardsRepository.PAGE_SIZE + 1, secondPage.items.size)
        assertFalse(secondPage.isMoreDataPending)
        assertTrue(secondPage.items.all { it.isSuccess && it.address.value == address })
    }

    @Test
    fun aRewardsUserIsCreatedRestoredMovedAndClaims() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 1)
        val wallet = retriever.retrieveWallet()!!
        val first = wallet.listAccount[0].on("PolygonNetwork")
        val second = wallet.listAccount[1].on("PolygonNetwork")
        val control = get<LocationUpdateControl>(LocationUpdateControl::class.java)
        val rewards = RewardsRepository(walletService, wallacePreferences, control.uploadRewardsAddress)
        val surveys = SurveyRepository(control, walletService, rewards)
        val survey = SubmitSurveyRequest("", "", mutableListOf())

        assertEquals(WSuccess(Unit), CreateRewardsUserUseCase(wallets, rewards, surveys, control, retriever, accounts)
            .create(second, RewardsAlias.from("satoshi")!!, "", survey))
        assertEquals(second.value, control.uploadRewardsAddress.value?.value)
        assertEquals(WSuccess(Unit), RestoreRewardsUserUseCase(wallets, rewards, control, retriever, accounts).restore(second))
        assertEquals(WSuccess(Unit), SetRewardsMainAccountUseCase(wallets, rewards, control, retriever, accounts).setMainAccount(first))
        assertEquals(first.value, control.uploadRewardsAddress.value?.value)
        idle()
        // Uploaded locations earn the user more than a claim's minimum.
        backend.rewards.provision(JsonParser.parseString(
            "{\"geoDatas\": {\"user_id\": \"${first.value}\", \"upload_uuid\": \"u1\", \"geoBlocks\": [${List(20) { "{}" }.joinToString()}]}}"
        ).asJsonObject)
        rewards.refreshRewards(true)
        idle()
        val info = rewards.rewardsInfo.value!!
        assertEquals(first.value, info.activeAddress.value)
        assertTrue(info.isUserEnabledToClaim)

        val claims = ClaimRewardsUseCase(rewards, wallets, transactions, control, retriever, networks, SmartContractOperator(), balances, accounts)
        val claim = ((claims.verifyCanClaim() as WSuccess).data as ClaimSuccess).rewardsClaim
        val polygon = first.network
        val matic = currency(3, "PolygonNetwork")
        val gasPrice = BigInteger.valueOf(1_000_000_000L)
        val fee = (claims.claimOnNode(claim.address, gasPrice, polygon, claim.claimId, claim.amount, claim.signatureOne, claim.signatureTwo) as WSuccess).data
        val claimed = (claims.claim(claim, polygon, matic, gasPrice, fee) as WSuccess).data
        assertEquals("CLAIM", claimed.transactionType.toString())
        assertEquals(claim.amount, backend.ledger.tokenBalance(137L, "0x6e0000000000000000000000000000000000a137", first.value))
    }

    @Test
    fun aSurveyIsFetchedAndSubmitted() = runBlocking {
        loadConfig.loadConfigData()
        wallets.importWallet("main", MNEMONIC, 0)
        val address = retriever.retrieveWallet()!!.listAccount[0].on("PolygonNetwork")
        val control = get<LocationUpdateControl>(LocationUpdateControl::class.java)
        val rewards = RewardsRepository(walletService, wallacePreferences, control.uploadRewardsAddress)
        val surveys = SurveyRepository(control, walletService, rewards)
        CreateRewardsUserUseCase(wallets, rewards, surveys, control, retriever, accounts)
            .create(address, RewardsAlias.from("hal")!!, "", SubmitSurveyRequest("", "", mutableListOf()))
        val user = RewardsUserId.from("hal_1")!!

        // A new upload user refreshes the surveys.
        control.uploadUserId.value = user
        waitFor { idle(); surveys.surveyItemsReadOnly.value!!.isNotEmpty() }
        val item = surveys.surveyItemsReadOnly.value!!.first { it.userEnabled }
        val survey = (surveys.getAsyncSurvey(item.surveyId) as WSuccess).data
        survey.questions.forEach { it.answersByUser = mutableListOf(it.answers.first().answerId) }

        assertEquals(WSuccess(Unit), surveys.submitSurvey(item.surveyId, user, survey.questions))
        assertFalse(surveys.surveyItemsReadOnly.value!!.any { it.surveyId == item.surveyId })
        assertTrue(surveys.submitSurvey(item.surveyId, user, emptyList()) is WError)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    companion object {
        const val MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val EVM_ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
        const val OTHER = "0x00000000000000000000000000000000000a11ce"
        const val ODIN_OTHER = "odin1gsvdpdxec8hsu57lhxg5xem7refr233zc3nwk7"
        const val ODIN_ADDRESS = "odin19rl4cm2hmr8afy4kldpxz3fka4jguq0acqt7nl"
    }
}
