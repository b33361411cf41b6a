package com.zalnera.wallace.application

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.os.Looper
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
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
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
import com.zalnera.wallace.presentation.onboard.OnboardActivity
import com.zalnera.wallace.presentation.pin.CreatePinActivity
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import com.zalnera.wallace.presentation.splash.SplashActivity
import currencyselect.Purpose
import currencyselect.ReceiveViewModel
import currencyselect.SelectCurrencyNetworkAccountViewModel
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.time.Duration
import kotlin.concurrent.thread
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import l5.GenerateMnemonicViewModel
import l5.NameWalletViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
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

/**
 * The app's start: WallaceApplication.onCreate runs (Robolectric creates it before each test) with
 * the stand-in servers on this machine, then the launcher's splash screen decides where it goes.
 */
class WallaceApplicationTest : AppTest() {
    @Test
    fun onCreateRanToItsEnd() {
        // Its last steps: the location control's observers, the image loader, connectivity, push.
        assertTrue(koin.get<LocationUpdateControl>().initialised)
        assertTrue(koin.get<ConnectivityMonitor>().initialised)
        assertSame(app, OneSignal.context)
        assertEquals(System.getProperty("wallace.key.onesignal"), OneSignal.appId)

        // The image loader it registered reads the data: URIs the app shows pictures from.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
        var loaded: Bitmap? = null
        thread { loaded = Picasso.get().load(uri).get() }.join()
        assertEquals(3, loaded!!.width)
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

    /** Starts the app from the launcher and lets the splash run until it starts a screen or shows a popup. */
    private fun splash(): SplashActivity {
        user.restart()
        val splash = user.top as SplashActivity
        decided(splash)
        return splash
    }

    private fun decided(splash: SplashActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(app).peekNextStartedActivity() == null && popup(splash)?.isAdded != true) {
            check(System.currentTimeMillis() < end) { "the splash decided nothing" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStartUpErrorIsTriedAgainFromItsPopup() {
        // No network on a first start: the backend can't be reached, and then it can again.
        val port = java.net.URI(backend.url).port
        backend.stop()
        val splash = splash()
        val popup = popup(splash)!!
        assertEquals(app.getString(R.string.popup_generic_error_title), popup.binding.tvTitle.text.toString())
        backend = Backend(port = port).start()
        popup.tap(popup.binding.rightBlueButton)
        decided(splash)
        assertEquals(OnboardActivity::class.java.name, started()!!.component!!.className)
    }

    private fun popup(splash: SplashActivity) = splash.supportFragmentManager.fragments.filterIsInstance<OldMultiPopup>().singleOrNull()

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun OldMultiPopup.tap(button: android.view.View) {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSplashSendsAFirstStartToOnboardingThenToTheNewPinAndAnOldVersionToAnUpdate() {
        // The backend's config asks for 1.2.0 at least; the app is 1.2.1.
        backend.setAppVersions(recommendedMinVersion = "1.2.0", mandatoryMinVersion = "1.0.0")
        splash()
        assertEquals(OnboardActivity::class.java.name, started()!!.component!!.className)

        // Onboarded, with no PIN yet, the user makes one.
        val preferences = koin.get<WallacePreferences>()
        preferences.preferences.edit().putBoolean(preferences.onboardViewedKey, true).commit()
        splash()
        assertEquals(CreatePinActivity::class.java.name, started()!!.component!!.className)

        backend.setAppVersions(recommendedMinVersion = "1.3.0", mandatoryMinVersion = "1.0.0")
        var splash = splash()
        var popup = popup(splash)!!
        assertEquals(app.getString(R.string.popup_update_app_title), popup.binding.tvTitle.text.toString())
        popup.tap(popup.binding.rightBlueButton)
        assertEquals("market://details?id=${app.packageName}", started()!!.dataString)
        // Put off (back, or a tap beside it), the app goes on to make the PIN.
        splash = splash()
        popup(splash)!!.dialog!!.cancel()
        decided(splash)
        assertEquals(CreatePinActivity::class.java.name, started()!!.component!!.className)

        // A mandatory update can't be put off: its button opens the store and nothing else.
        backend.setAppVersions(recommendedMinVersion = "2.0.0", mandatoryMinVersion = "1.3.0")
        splash = splash()
        popup = popup(splash)!!
        assertEquals(app.getString(R.string.popup_update_app_mandatory_title), popup.binding.tvTitle.text.toString())
        assertFalse(popup.isCancelable)
        popup.tap(popup.binding.rightBlueButton)
        assertEquals("market://details?id=${app.packageName}", started()!!.dataString)
        assertNull(started())
        assertTrue(splash.isFinishing)
    }
}
