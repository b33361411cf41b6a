package com.zalnera.wallace.application

import android.content.Intent
import android.os.Looper
import app.preferences.WallacePreferences
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.onboard.OnboardActivity
import com.zalnera.wallace.presentation.pin.CreatePinActivity
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import com.zalnera.wallace.presentation.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.Backend

/**
 * The app's start: WallaceApplication.onCreate runs (Robolectric creates it before each test) with
 * the stand-in servers on this machine, then the launcher's splash screen decides where it goes.
 */
class WallaceApplicationTest : AppTest() {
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
