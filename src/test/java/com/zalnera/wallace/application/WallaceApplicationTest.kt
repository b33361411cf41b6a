package com.zalnera.wallace.application

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.callbacks.DetailViewModel
import app.callbacks.NameAccountViewModel
import app.callbacks.ManageAccountDetailViewModel
import app.currency.selector.CurrencyHistoryViewModel
import app.currency.selector.GlobalCurrencyDetailViewModel
import app.data.entity.Transaction
import app.dispatch.SendViewModel
import app.filter.FilterViewModel
import app.filter.SurveyViewModel
import app.filter.TransactionViewModel
import app.location.ConnectivityMonitor
import app.pin.CreatePinViewModel
import app.pin.PinViewModel
import app.preferences.WallacePreferences
import app.repository.CurrencyRepository
import app.repository.WalletRepository
import app.swap.SwapCurrencySelectorViewModel
import app.swap.SwapViewModel
import app.wallet.buy.BuyAccountSelectorViewModel
import app.wallet.buy.BuyPlatformViewModel
import app.wallet.buy.BuyQuantitySelectorViewModel
import app.wallet.buy.FiatCurrencySelectorViewModel
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.WallaceWalletRetriever
import app.wallet.load.CreateWalletViewModel
import app.wallet.load.SelectAccountViewModel
import app.wallet.manage.BuyTransakViewModel
import app.wallet.manage.DisplayMnemonicViewModel
import builders.CoroutineBuilders
import com.squareup.picasso.Picasso
import com.zalnera.wallace.data.model.ApproveSummary
import com.zalnera.wallace.data.model.ClaimId
import com.zalnera.wallace.data.model.FiatCurrency
import com.zalnera.wallace.data.model.FilterType
import com.zalnera.wallace.data.model.OnRampBuyData
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.RewardsClaim
import com.zalnera.wallace.data.model.SendSummary
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.SwapSummary
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.data.model.presentation.MnemonicConfigurationType
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import com.zalnera.wallace.service.LocationUpdateControl
import com.onesignal.OneSignal
import currencyselect.Purpose
import currencyselect.ReceiveViewModel
import currencyselect.SelectCurrencyNetworkAccountViewModel
import imageloading.ImageLoader
import java.math.BigInteger
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import l5.GenerateMnemonicViewModel
import l5.NameWalletViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import popup.ApproveSummaryViewModel
import popup.OldMultiPopupAction
import popup.SendSummaryViewModel
import rewards.viewmodel.LocationPermissionViewModel
import rewards.viewmodel.RewardsClaimViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel.OnboardKind
import rewards.viewmodel.RewardsOnboardAccountViewModel.RewardsOnboardAccount
import rewards.viewmodel.RewardsOnboardReferralViewModel
import rewards.viewmodel.RewardsOnboardReferralViewModel2
import rewards.viewmodel.RewardsOnboardViewModel
import rewards.viewmodel.RewardsSurveyViewModel
import standin.Backend
import startup.InitProfileCallbacks
import startup.ProfileAttributes
import startup.SplashEvent

/**
 * The app's start: WallaceApplication.onCreate runs (Robolectric creates it before each test) with
 * the stand-in servers on this machine, and the tests work on the Koin it started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WallaceApplication::class)
class WallaceApplicationTest {
    private val app get() = RuntimeEnvironment.getApplication() as WallaceApplication
    private val koin get() = GlobalContext.get()

    @After
    fun stop() {
        stopKoin()
        // The process has one image loader; the next test's application registers its own.
        ImageLoader.singleton = null
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun onCreateRanToItsEnd() {
        // Its last steps: the location control's observers, the image loader, connectivity, push.
        assertTrue(koin.get<LocationUpdateControl>().initialised)
        assertTrue(ImageLoader.singleton != null && koin.get<ConnectivityMonitor>().initialised)
        assertSame(app, OneSignal.context)
        assertEquals(WallaceApplication.oneSignalAppId, OneSignal.appId)
    }

    @Test
    fun aSecondStartThrows() {
        assertThrows(KoinAppAlreadyStartedException::class.java) { app.onCreate() }
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheLoadedModulesResolves() {
        // A wallet on the backend's config, for the values the screens pass their view models.
        runBlocking {
            koin.get<LoadConfigDataUseCase>().loadConfigData()
            koin.get<WalletRepository>().importWallet("main", MNEMONIC, 0)
        }
        val wallet = runBlocking { koin.get<WallaceWalletRetriever>().retrieveWallet()!! }
        val account = wallet.listAccount.first()
        val address = account.addresses.first { it.network.network == "PolygonNetwork" }
        val network = address.network
        val (matic, geo) = runBlocking {
            koin.get<CurrencyRepository>().run { getWGlobalCurrency("MATIC")!! to getWGlobalCurrency("GEO")!! }
        }
        val onboardAccount = RewardsOnboardAccount(account, address)
        val shared = RewardsOnboardReferralViewModel2()
        val usd = FiatCurrency("USD", "US Dollar")

        // The runtime parameters each screen passes, in its order.
        val parameters: Map<KClass<*>, ParametersHolder> = mapOf(
            NameWalletViewModel::class to parametersOf(MethodName.CREATE),
            GenerateMnemonicViewModel::class to parametersOf("main"),
            CreateWalletViewModel::class to parametersOf("main", MnemonicConfigurationType.VALIDATE),
            SelectAccountViewModel::class to parametersOf("main", MNEMONIC),
            BuyTransakViewModel::class to parametersOf("MATIC"),
            OldMultiPopupAction::class to parametersOf(OldMultiPopupAction.PopupPath.UPDATE_MANDATORY_TYPE),
            SendSummaryViewModel::class to parametersOf(SendSummary(BigInteger.ONE, "", null, "", "")),
            ApproveSummaryViewModel::class to parametersOf(ApproveSummary(network, null, ""), SwapSummary("", "", "")),
            PinViewModel::class to parametersOf(PinConfigurationType.ACCESS),
            CreatePinViewModel::class to parametersOf(CreatePinConfigurationType.CREATE),
            GlobalCurrencyDetailViewModel::class to parametersOf("MATIC", matic),
            DisplayMnemonicViewModel::class to parametersOf(wallet.id),
            ManageAccountDetailViewModel::class to parametersOf("main", account, address),
            SelectCurrencyNetworkAccountViewModel::class to parametersOf(Purpose.SEND, matic),
            SendViewModel::class to parametersOf(matic, network, account),
            RewardsOnboardReferralViewModel::class to parametersOf(onboardAccount, RewardsAlias.from("alias")!!, shared),
            RewardsOnboardAccountViewModel::class to parametersOf(OnboardKind.CREATE, shared),
            RewardsOnboardViewModel::class to parametersOf(onboardAccount, shared),
            DetailViewModel::class to parametersOf("imported"),
            NameAccountViewModel::class to parametersOf(MethodName.CREATE),
            LocationPermissionViewModel::class to parametersOf(OnboardKind.CREATE),
            SwapViewModel::class to parametersOf(network, account, matic, geo),
            SwapCurrencySelectorViewModel::class to parametersOf(SwapCurrencySelectorType.BOTH, matic, geo, network),
            RewardsClaimViewModel::class to parametersOf(
                RewardsClaim(ClaimId("claim"), BigInteger.ONE, RewardsAddress.EMPTY, "", "")
            ),
            FilterViewModel::class to parametersOf(FilterType.NETWORK),
            TransactionViewModel::class to parametersOf(WTransaction(Transaction(addressFrom = address.value, addressTo = address.value, status = "SUCCESS", transactionType = "SEND")), TransactionViewModel.TransactionViewMode.VISUALIZE),
            ReceiveViewModel::class to parametersOf(address),
            SurveyViewModel::class to parametersOf("survey"),
            CurrencyHistoryViewModel::class to parametersOf(matic),
            BuyAccountSelectorViewModel::class to parametersOf(matic),
            BuyPlatformViewModel::class to parametersOf(
                OnRampBuyData(account, matic, network, usd, "100", listOf(), "127.0.0.1", "user")
            ),
            BuyQuantitySelectorViewModel::class to parametersOf(account, network, matic),
            FiatCurrencySelectorViewModel::class to parametersOf(arrayListOf(usd), usd),
            RewardsSurveyViewModel::class to parametersOf("", onboardAccount, RewardsAlias.from("alias")!!, shared),
        )

        // Every definition is asked for; the ones that fail are listed together.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            try {
                koin.get<Any>(definition.primaryType, definition.qualifier) {
                    parameters[definition.primaryType] ?: parametersOf()
                }
                null
            } catch (e: Exception) {
                "${definition.primaryType.simpleName}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        assertEquals(listOf<String>(), failures)
    }

    /**
     * Runs a splash as the screen does: the view model loads the config while the animation
     * plays, and when the animation ends it decides where the app goes.
     */
    private fun splashDecision(): SplashEvent {
        val model = koin.get<ProfileAttributes>()
        val deadline = System.currentTimeMillis() + 20_000
        while (!model.isStartupReady && System.currentTimeMillis() < deadline) idle()
        if (model.isStartupReady) {
            CoroutineBuilders.launch(model, block = InitProfileCallbacks(model, null))
        } else {
            model.isAnimationFinished = true
        }
        while (model.events.value == null && System.currentTimeMillis() < deadline) idle()
        return model.events.value!!
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    @Test
    fun theSplashSendsAFirstStartToOnboardingAndAnOldVersionToAnUpdate() {
        // The backend's config asks for 1.2.0 at least; the app is 1.2.1.
        backend.setAppVersions(recommendedMinVersion = "1.2.0", mandatoryMinVersion = "1.0.0")
        assertTrue(splashDecision() is SplashEvent.GoToOnboarding)

        val preferences = koin.get<WallacePreferences>()
        preferences.preferences.edit().putBoolean(preferences.onboardViewedKey, true).commit()
        backend.setAppVersions(recommendedMinVersion = "1.3.0", mandatoryMinVersion = "1.0.0")
        assertTrue(splashDecision() is SplashEvent.UpdateRecommended)

        backend.setAppVersions(recommendedMinVersion = "2.0.0", mandatoryMinVersion = "1.3.0")
        assertTrue(splashDecision() is SplashEvent.UpdateMandatory)
    }

    companion object {
        const val MNEMONIC = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        private lateinit var backend: Backend

        // The application starts before each test's @Before, so the stand-ins start first.
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            backend = Backend.startLocal()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = backend.stop()
    }
}
