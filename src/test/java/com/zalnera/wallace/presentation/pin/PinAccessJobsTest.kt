package com.zalnera.wallace.presentation.pin

import android.os.Looper
import android.widget.TextView
import app.preferences.WallacePreferences
import app.repository.ConfigRepository
import app.repository.WalletRepository
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import onboarding.OnboardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 3: a later start asks for the PIN. */
class PinAccessJobsTest : AppTest() {

    // The state the set-up screens leave: onboarding seen, the PIN 1234 and a wallet.
    @Before
    fun setUpApp() {
        koin.get<OnboardViewModel>().run { acceptPrivacy(true); acceptTerms(true); completeOnboard() }
        koin.get<ConfigRepository>().savePin("1234")
        runBlocking { koin.get<WalletRepository>().importWallet("Main", MNEMONIC, 0) }
        user.launch(user.launcherIntent()!!)
        await { user.top is PinActivity }
    }

    @Test
    fun theRightPinAfterAWrongOneOpensTheMainScreen() {
        // A wrong PIN empties the circles, and the next digits fill them again.
        enter("1111")
        assertEquals(listOf(0f, 0f, 0f, 0f), circles())
        enter("1")
        assertEquals(listOf(1f, 0f, 0f, 0f), circles())
        enter("234")
        await { user.top is MainActivity }
    }

    @Test
    fun fourWrongPinsBlockForAMinuteThenFiveMinutesThenAnHour() {
        val blocks = listOf(R.string.pin_access_block_one_minute to 60, R.string.pin_access_block_five_minutes to 300, R.string.pin_access_block_one_hour to 3600)
        for ((block, seconds) in blocks) {
            repeat(4) { enter("1111") }
            assertEquals(app.getString(block), (user.find("tv_body_secondary") as TextView).text)
            enter("1234")
            assertTrue(user.top is PinActivity)
            // A start within the block is still blocked.
            user.restart()
            await { (user.find("tv_body_secondary") as? TextView)?.text == app.getString(block) }
            assertFalse(user.find("tv_1")!!.isClickable)
            // The block's time passes, and the next start takes PINs again.
            val preferences = koin.get<WallacePreferences>()
            val since = preferences.preferences.getLong(preferences.lastRefreshTimeKey, -1)
            preferences.preferences.edit().putLong(preferences.lastRefreshTimeKey, since - seconds).commit()
            user.restart()
            await { user.top is PinActivity }
            user.waitFor(400)
            assertTrue(user.find("tv_1")!!.isClickable)
        }
    }

    @Test
    fun theKeysTakePinsAgainOnceTheBlocksMinuteHasPassedWithTheScreenOpen() {
        repeat(4) { enter("1111") }
        assertFalse(user.find("tv_1")!!.isClickable)
        assertEquals(listOf(0f, 0f, 0f, 0f), circles())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        user.waitFor(400)
        assertTrue(user.find("tv_1")!!.isClickable)
        enter("1234")
        await { user.top is MainActivity }
    }

    @Test
    fun forgotPinLeadsToTheRecoveryPhraseAndANewPin() {
        tap("tv_forgot_pin_button")
        await { user.top is ValidateMnemonicActivity }
        assertEquals(app.getString(R.string.action_remember_pin_title), (user.find("tv_title") as TextView).text)
        user.type("wf_wallet_mnemonic", MNEMONIC)
        tap("wb_continue")
        await { user.top is CreatePinActivity }
        user.type("wp_first", "5678")
        user.type("wp_second", "5678")
        tap("wb_continue")
        await { user.top is MainActivity }
        val crypto = koin.get<WalletRepository>().cryptoPreferences
        assertEquals("5678", crypto.getPreferenceString(crypto.pinKey))
    }

    // The filled circles' alphas, first to fourth.
    private fun circles() = listOf("one", "two", "three", "four").map { user.find("iv_digit_${it}_filled")!!.alpha }

    private fun await(done: () -> Boolean) = assertTrue(user.waitFor(15_000, done))

    private fun tap(name: String) {
        user.waitFor(400)
        assertTrue("$name shows", user.tap(name))
        user.settle()
    }

    private fun enter(pin: String) {
        pin.forEach { user.tap("tv_$it") }
        user.waitFor(400)
    }
}
