package com.zalnera.wallace.presentation.rewards

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.location.LocationManager
import android.widget.RadioButton
import app.location.ClearRewardsAction
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.main.SurveyActivity
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity
import com.zalnera.wallace.presentation.menu.MenuRewardsActivity
import com.zalnera.wallace.service.LocationUpdateControl
import java.math.BigInteger
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The rewards programme's jobs from the rewards tab of the main screen: joining it, restoring a
 * user and moving it to another account, the tab itself, a claim and a survey. The base's user is
 * on the wallet's account 0.
 */
class RewardsJobsTest : RewardsScreensBase() {

    companion object {
        const val GEO_ON_POLYGON = "0x6e0000000000000000000000000000000000a137"

        // The device has an advertising id, which tracking, the onboarding and the claim need.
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

    private val control get() = koin.get<LocationUpdateControl>()

    private val gps get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    private fun allowLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    // The app forgets its rewards user, as the rewards menu's disconnect does; the backend keeps it.
    private fun disconnect() = control.appExecutor.runOnMainThread(ClearRewardsAction(control))

    private fun openRewardsTab() {
        open(MainActivity::class.java)
        step("nav_bar_rewards")
        assertTrue(user.waitFor(3000) { control.locationErrorNotification.state.adIdAvailable })
    }

    private fun type(field: String, text: String) {
        assertTrue("no $field on ${user.top}", user.type(field, text))
        user.settle()
    }

    // The system's permission dialog, answered.
    private fun permissions(grant: Boolean) {
        assertTrue(user.answerPermissions(grant))
        user.waitFor(500)
    }

    // The onboarding's account step: the account, confirmed with the slider.
    private fun pickAccount(index: Int) {
        step("tv_filter_accounts")
        step("Account $index")
        assertTrue(user.swipe("hdb_swipe"))
        user.waitFor(1500)
    }

    @Test
    fun joinTheProgrammeFromTheRewardsTab() {
        // Account 0's user stands for a friend; account 1 joins with their user id as referral code.
        disconnect()
        openRewardsTab()
        step("btn_create_new_user")
        top(RewardsOnboardActivity::class.java)

        // Location, refused once: the chain stops and the popup asks again on the next tap.
        step("cl_location")
        step("right_blue_button")
        permissions(false)
        assertFalse((user.find("rb_location") as RadioButton).isChecked)
        assertFalse(user.find("wb_continue")!!.isEnabled)
        step("cl_location")
        assertEquals("Allow location", shown("tv_title"))
        step("right_blue_button")
        permissions(true)
        // Then in the background as well.
        step("right_blue_button")
        permissions(true)
        assertTrue((user.find("rb_location") as RadioButton).isChecked)
        assertTrue((user.find("rb_ad_id") as RadioButton).isChecked)
        // Granted, the rows take no taps: tapping them starts no popup again.
        step("cl_ad_id")
        step("cl_location")
        assertNull(user.find("right_blue_button"))
        step("wb_continue")
        pickAccount(1)

        type("wf_username", "ab")
        assertEquals("Use 3 to 12 characters.", shown("tv_title_or_error"))
        type("wf_username", "ab_cd")
        assertFalse(user.find("wb_continue")!!.isEnabled)
        type("wf_username", "joiner1")
        step("wb_continue")

        // An unknown code is refused; the friend's goes on.
        type("wf_referral", "nobody_1")
        step("wb_continue")
        assertEquals("The referral code is not valid.", shown("tv_title_text"))
        // OK closes it, and the code can be corrected.
        step("wb_continue")
        assertNull(user.find("tv_title_text"))
        type("wf_referral", userId)
        step("wb_continue")
        assertEquals("Almost done", shown("tv_title_text"))
        step("wb_continue")

        // The onboarding survey, after which the user is made and tracked.
        assertTrue(gps.requestLocationUpdateListeners.isEmpty())
        // Its only question fills the bar.
        assertEquals(0f, user.find("v_progress_on")!!.x, 0.5f)
        step("Walking")
        step("wb_next_step_button")
        user.waitFor(1500)
        assertEquals("Welcome aboard", shown("tv_title_text"))
        step("wb_continue")
        top(MainActivity::class.java)
        assertNull(user.find("btn_create_new_user"))
        val joined = backend.rewards.info(account(1).value) as Map<*, *>
        assertEquals("joiner1", joined["alias"])
        assertEquals(RewardsUserId.from(joined["user_id"] as String), control.uploadUserId.value)
        assertTrue(gps.requestLocationUpdateListeners.isNotEmpty())
    }

    @Test
    fun aTakenUsernameIsRefusedInAnErrorThatCloses() {
        allowLocation()
        disconnect()
        openRewardsTab()
        step("btn_create_new_user")
        step("cl_location")
        step("wb_continue")
        pickAccount(1)
        // The friend's username: the backend refuses the new user once the survey is answered.
        val taken = (backend.rewards.info(address.value) as Map<*, *>)["alias"] as String
        type("wf_username", taken)
        listOf("wb_continue", "wb_continue", "wb_continue", "Walking", "wb_next_step_button").forEach { step(it) }
        user.waitFor(1500)
        assertEquals("Something went wrong", shown("tv_title_text"))
        step("wb_continue")
        assertNull(user.find("tv_title_text"))
        // Back to the username, to pick another.
        repeat(2) { user.back(); user.settle() }
        assertEquals(taken, shown("input_field_edittext"))
    }

    @Test
    fun restoreTheRewardsUserAndChangeItsAccount() {
        allowLocation()
        disconnect()
        openRewardsTab()
        step("btn_already_have_user")
        step("wb_continue")
        pickAccount(0)
        top(MainActivity::class.java)
        assertEquals(address.value, control.uploadRewardsAddress.value?.value)
        assertEquals("1 GEO", shown("tv_line_2"))

        // The rewards menu moves the user to account 1.
        step("v_back")
        step("change_account_rewards_button")
        step("wb_continue")
        pickAccount(1)
        // The change's popup is gone from the rewards menu.
        top(MenuRewardsActivity::class.java)
        assertNull(user.find("left_grey_button"))
        val moved = account(1).value
        assertEquals(moved, control.uploadRewardsAddress.value?.value)
        assertEquals(moved, (backend.rewards.info(moved) as Map<*, *>)["active_address"])
    }

    @Test
    fun theRewardsTabShowsPointsSurveysAndTheClaimRow() {
        openRewardsTab()
        // The onboarding survey's 1 GEO, all of it still to claim, and the surveys to answer.
        assertEquals("1 GEO", shown("tv_line_2"))
        assertEquals("1 GEO", shown("tv_pending_rewards_amount"))
        assertTrue(user.find("wb_claim")!!.isEnabled)
        assertTrue(user.find("Your trips this week") != null)
        assertTrue(user.find("For level 2 and up") != null)
        assertNull(user.find("btn_create_new_user"))
    }

    // The claim screen, from the tab's claim row; the address holds MATIC for the claim's fee.
    private fun openClaim() {
        backend.ledger.setNativeBalance(137, address.value, BigInteger.TEN.pow(19))
        openRewardsTab()
        step("wb_claim")
        user.waitFor(1500)
        top(RewardsClaimActivity::class.java)
    }

    // The survey's screen, opened with the slider on the tab's survey.
    private fun openSurvey() {
        openRewardsTab()
        assertTrue(user.swipe("hub_unlock"))
        user.waitFor(1500)
        top(SurveyActivity::class.java)
    }

    @Test
    fun claimTheRewards() {
        openClaim()
        assertEquals("0.01575 MATIC", shown("tv_confirm_estimated_fee_value"))
        // The fee's fiat value under the gas field.
        assertEquals("0.01 $", shown("action_view"))
        step("wb_claim")
        assertEquals("5", shown("tv_confirm_time_up"))
        step("wb_countdown")
        user.waitFor(1500)
        top(TransactionClaimDetailActivity::class.java)
        // The claim contract paid the whole balance, 1 GEO, which the history lists.
        assertEquals(BigInteger.TEN.pow(18), backend.ledger.tokenBalance(137, GEO_ON_POLYGON, address.value))
        // The detail shows the nonce the node took for the claim.
        assertEquals("${backend.ledger.nonce(137, address.value) - BigInteger.ONE}", shown("tv_nonce_value"))
        // The claim's 1 GEO in GEO's decimals; the hash row copies the hash it shortens, and the
        // explorer opens on that hash.
        assertEquals("1 GEO", shown("tv_amount_value"))
        step("hash_view")
        val hash = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(66, hash.length)
        assertEquals(hash.take(4) + "..." + hash.takeLast(4), shown("hash_view"))
        assertTrue(leaving("view_explorer_button").dataString!!.endsWith("/explorer/137/tx/$hash"))
        step("back_button")
        step("back_button")
        assertNull(user.find("wb_claim"))
        step("v_back")
        step("claim_history_button")
        assertEquals(listOf("1 GEO"), texts("tv_amount"))
    }

    @Test
    fun aGasPriceThatIsNoFeeLeavesNothingToClaim() {
        openClaim()
        // A lone point is no number: the screen stays, with nothing to claim.
        type("wdif_gasprice", ".")
        top(RewardsClaimActivity::class.java)
        assertFalse(user.find("wb_claim")!!.isEnabled)
        // A fee typed and cleared before its estimate starts: past the wait, no estimate enables the claim.
        type("wdif_gasprice", "40")
        type("wdif_gasprice", "")
        user.waitFor(1500)
        assertFalse(user.find("wb_claim")!!.isEnabled)
    }

    @Test
    fun answerASurvey() {
        openSurvey()
        step("wb_init_survey_button")
        step("Bus")
        step("Train")
        step("wb_next_step_button")
        // The last question left unanswered: nothing is submitted, nothing paid.
        step("wb_next_step_button")
        user.waitFor(1500)
        // The survey's end, with its reward, is not reached.
        assertNull(shown("tv_amount_of_rewards"))
        step("Daily")
        step("wb_next_step_button")
        user.waitFor(1500)
        assertEquals("2 GEO", shown("tv_amount_of_rewards"))
        step("wb_init_survey_button")
        user.waitFor(3000)
        // Back on the tab the survey is gone and its reward counts.
        top(MainActivity::class.java)
        assertNull(user.find("Your trips this week"))
        assertEquals("3 GEO", shown("tv_line_2"))
    }

    @Test
    fun aSurveyMadeAgainOnItsCoverCanStillBeStarted() {
        openSurvey()
        // The screen is made again, as when the device turns: the cover comes back with its start.
        user.top!!.recreate()
        user.settle()
        top(SurveyActivity::class.java)
        assertTrue(user.find("wb_init_survey_button") != null)
        step("wb_init_survey_button")
        assertTrue(user.find("Bus") != null)
    }
}
