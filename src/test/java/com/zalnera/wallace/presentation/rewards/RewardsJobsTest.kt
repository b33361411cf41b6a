package com.zalnera.wallace.presentation.rewards

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging.CryptoUtils
import app.repository.WalletRepository
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.WallaceWalletRetriever
import app.location.ClearRewardsAction
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonParser
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.main.SurveyActivity
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity
import com.zalnera.wallace.service.LocationUpdateControl
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.utils.Numeric

/**
 * The rewards programme from the rewards tab of the main screen: joining it, restoring a user,
 * the tab itself, a claim and a survey, against the backend and EVM node stand-ins. The stand-ins
 * live as long as the class, so each test's rewards user is on an account of its own.
 */
class RewardsJobsTest : AppTest() {

    companion object {
        const val GEO_ON_POLYGON = "0x6e0000000000000000000000000000000000a137"

        // The device has an advertising id from the application's start on.
        @BeforeClass
        @JvmStatic
        fun adId() {
            System.setProperty(AdvertisingIdClient.SETTING, "38400000-8cf0-11bd-b23e-10b96e40000d")
        }

        @AfterClass
        @JvmStatic
        fun noAdId() {
            System.clearProperty(AdvertisingIdClient.SETTING)
        }
    }

    @Before
    fun walletAndDevice() {
        runBlocking {
            koin.get<LoadConfigDataUseCase>().loadConfigData()
            koin.get<WalletRepository>().importWallet("Main", MNEMONIC, 5)
        }
        // The app comes to the front, where tracking reads the advertising id (Robolectric keeps
        // the process lifecycle from test to test, so its start is given here).
        val control = koin.get<LocationUpdateControl>()
        control.onStart(ProcessLifecycleOwner.get())
        while (!control.locationErrorNotification.state.adIdAvailable) user.waitFor(50)
    }

    private fun polygon(account: Int): WAddress = runBlocking {
        koin.get<WallaceWalletRetriever>().retrieveWallet()!!.listAccount[account].addresses
            .single { it.network.network == "PolygonNetwork" }
    }

    // A rewards user made as the onboarding's last step makes it, with its location permissions.
    private fun rewardsUser(account: Int, alias: String): WAddress {
        val address = polygon(account)
        val created = runBlocking {
            koin.get<CreateRewardsUserUseCase>().create(address, RewardsAlias.from(alias)!!, "", SubmitSurveyRequest("", "", mutableListOf()))
        }
        assertEquals(WSuccess(Unit), created)
        allowLocation()
        return address
    }

    private fun allowLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    private fun step(action: () -> Boolean) {
        assertTrue(action())
        user.settle()
        user.waitFor(300)
    }

    private fun openRewardsTab() {
        user.launch(Intent(app, MainActivity::class.java))
        user.settle()
        step { user.tap("nav_bar_rewards") }
        user.waitFor(1500)
    }

    private fun text(name: String) = (user.find(name) as TextView).text.toString()

    private val gps get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Test
    fun joinTheProgrammeFromTheRewardsTab() {
        // A friend in the programme on another phone; their user id is the referral code.
        val friend = Credentials.create(Numeric.toHexStringNoPrefix(BigInteger.valueOf(0xF12E4D)))
        val hash = Hash.sha3(friend.address.substring(2) + Numeric.toHexStringNoPrefix("friend".toByteArray()))
        backend.rewards.createUser(JsonParser.parseString("""{"address": "${friend.address}", "alias": "friend", "hash": "$hash",
            "signature": "${CryptoUtils.signMessageHex(friend, hash.substring(2))}", "survey_onboarding": {"answers": []}}""").asJsonObject)
        val code = (backend.rewards.info(friend.address) as Map<*, *>)["user_id"] as String
        openRewardsTab()
        step { user.tap("btn_create_new_user") }
        assertEquals(RewardsOnboardActivity::class.java, user.top!!.javaClass)

        // Location, refused once: the chain stops and the popup asks again on the next tap.
        step { user.tap("cl_location") }
        step { user.tap("right_blue_button") }
        step { user.answerPermissions(false) }
        assertFalse((user.find("rb_location") as RadioButton).isChecked)
        assertFalse(user.find("wb_continue")!!.isEnabled)
        step { user.tap("cl_location") }
        assertEquals("Allow location", text("tv_title"))
        step { user.tap("right_blue_button") }
        step { user.answerPermissions(true) }
        // Then in the background as well.
        step { user.tap("right_blue_button") }
        step { user.answerPermissions(true) }
        assertTrue((user.find("rb_location") as RadioButton).isChecked)
        assertTrue((user.find("rb_ad_id") as RadioButton).isChecked)
        step { user.tap("wb_continue") }

        step { user.tap("tv_filter_accounts") }
        step { user.tap("Account 2") }
        step { user.swipe("hdb_swipe") }
        user.waitFor(1500)

        step { user.type("wf_username", "ab") }
        assertEquals("Use 3 to 12 characters.", text("tv_title_or_error"))
        step { user.type("wf_username", "ab_cd") }
        assertFalse(user.find("wb_continue")!!.isEnabled)
        step { user.type("wf_username", "joiner2") }
        assertTrue(user.find("wb_continue")!!.isEnabled)
        step { user.tap("wb_continue") }

        // An unknown code is refused; the friend's goes on.
        step { user.type("wf_referral", "nobody_1") }
        step { user.tap("wb_continue") }
        user.waitFor(1500)
        assertEquals("The referral code is not valid.", text("tv_title_text"))
        step { user.tap("touch_outside") }
        step { user.type("wf_referral", code) }
        step { user.tap("wb_continue") }
        user.waitFor(1500)
        assertEquals("Almost done", text("tv_title_text"))
        step { user.tap("wb_continue") }

        // The onboarding survey, after which the user is made.
        assertTrue(gps.requestLocationUpdateListeners.isEmpty())
        step { user.tap("Walking") }
        step { user.tap("wb_next_step_button") }
        user.waitFor(2000)
        assertEquals("Welcome aboard", text("tv_title_text"))
        step { user.tap("wb_continue") }
        user.waitFor(1500)
        assertEquals(MainActivity::class.java, user.top!!.javaClass)
        assertEquals(null, user.find("btn_create_new_user"))
        val joined = backend.rewards.info(polygon(2).value) as Map<*, *>
        assertEquals("joiner2", joined["alias"])
        assertEquals(RewardsUserId.from(joined["user_id"] as String), koin.get<LocationUpdateControl>().uploadUserId.value)
        // Location tracking runs for the new user.
        assertTrue(gps.requestLocationUpdateListeners.isNotEmpty())
    }

    @Test
    fun restoreTheRewardsUserAndChangeItsAccount() {
        // The wallet's account 3 has a rewards user the app no longer holds (as the menu's
        // disconnect leaves it).
        val first = rewardsUser(3, "restorer3")
        val control = koin.get<LocationUpdateControl>()
        control.appExecutor.runOnMainThread(ClearRewardsAction(control))
        openRewardsTab()
        step { user.tap("btn_already_have_user") }
        step { user.tap("wb_continue") }
        step { user.tap("tv_filter_accounts") }
        step { user.tap("Account 3") }
        step { user.swipe("hdb_swipe") }
        user.waitFor(1500)
        assertEquals(MainActivity::class.java, user.top!!.javaClass)
        assertEquals(first.value, control.uploadRewardsAddress.value?.value)
        assertEquals("1 GEO", text("tv_line_2"))

        // The rewards menu moves the user to account 4.
        step { user.tap("v_back") }
        step { user.tap("change_account_rewards_button") }
        step { user.tap("wb_continue") }
        step { user.tap("tv_filter_accounts") }
        step { user.tap("Account 4") }
        step { user.swipe("hdb_swipe") }
        user.waitFor(1500)
        val second = polygon(4).value
        assertEquals(second, control.uploadRewardsAddress.value?.value)
        assertEquals(second, (backend.rewards.info(second) as Map<*, *>)["active_address"])
    }

    @Test
    fun theRewardsTabShowsPointsSurveysAndTheClaimRow() {
        rewardsUser(1, "tabber1")
        openRewardsTab()
        // The onboarding survey's 1 GEO, all of it still to claim, and the surveys to answer.
        assertEquals("1 GEO", text("tv_line_2"))
        assertEquals("1 GEO", text("tv_pending_rewards_amount"))
        assertTrue(user.find("wb_claim")!!.isEnabled)
        assertTrue(user.find("Your trips this week") != null)
        assertTrue(user.find("For level 2 and up") != null)
        assertEquals(null, user.find("btn_create_new_user"))
    }

    @Test
    fun claimTheRewards() {
        val address = rewardsUser(0, "claimer0")
        openRewardsTab()
        step { user.tap("wb_claim") }
        user.waitFor(2000)
        assertEquals(RewardsClaimActivity::class.java, user.top!!.javaClass)
        assertEquals("0.01575 MATIC", text("tv_confirm_estimated_fee_value"))
        step { user.tap("wb_claim") }
        assertEquals("5", text("tv_confirm_time_up"))
        step { user.tap("wb_countdown") }
        user.waitFor(2000)
        assertEquals(TransactionClaimDetailActivity::class.java, user.top!!.javaClass)
        // The claim contract paid the whole balance, 1 GEO.
        assertEquals(BigInteger.TEN.pow(18), backend.ledger.tokenBalance(137, GEO_ON_POLYGON, address.value))

        step { user.tap("back_button") }
        step { user.tap("back_button") }
        assertEquals(null, user.find("wb_claim"))
        step { user.tap("v_back") }
        step { user.tap("claim_history_button") }
        user.waitFor(1500)
        user.report("history")
    }

    @Test
    fun answerASurvey() {
        rewardsUser(5, "surveyor5")
        openRewardsTab()
        step { user.swipe("hub_unlock") }
        user.waitFor(1500)
        assertEquals(SurveyActivity::class.java, user.top!!.javaClass)
        step { user.tap("wb_init_survey_button") }
        step { user.tap("Bus") }
        step { user.tap("Train") }
        step { user.tap("wb_next_step_button") }
        step { user.tap("Daily") }
        step { user.tap("wb_next_step_button") }
        user.waitFor(2000)
        assertEquals("2 GEO", text("tv_amount_of_rewards"))
        step { user.tap("wb_init_survey_button") }
        user.waitFor(4000)
        // Back on the tab the survey is gone and its reward counts.
        assertEquals(MainActivity::class.java, user.top!!.javaClass)
        assertEquals(null, user.find("Your trips this week"))
        assertEquals("3 GEO", text("tv_line_2"))
    }
}
