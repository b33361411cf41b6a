package app.popup2

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.web3j.protocol.exceptions.TransactionException

/**
 * The screens' base class on a real screen, the launcher's splash, with the popup view model of the
 * app's Koin. (Its update popups and their buttons are the splash's decisions, in
 * WallaceApplicationTest; the widgets are the screens' jobs.)
 */
class UiFoundationTest : AppTest() {
    @Test
    fun errorPopupTurnsAWeb3jErrorIntoAWExceptionMessage() {
        user.launch(user.launcherIntent()!!)
        val screen = user.top as BasePopupActivity
        // As a send or swap screen hands on the node's refusal.
        screen.popupManager.showError(TransactionException("nonce too low"), null)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<OldMultiPopup>().single()
        val error = popup.requireArguments().getSerializable("popup_exception_arg") as WException
        assertEquals(WException.Code.WRAPPED_WEB3J_EXCEPTION, error.code)
        assertEquals("nonce too low", error.message)
        assertEquals(
            screen.getString(R.string.popup_generic_error_number_title, WException.Code.WRAPPED_WEB3J_EXCEPTION.ordinal + 1000),
            popup.binding.tvTitle.text.toString()
        )
    }

    @Test
    fun popupBlursTheScreenUntilItCloses() {
        user.launch(user.launcherIntent()!!)
        val screen = user.top as BasePopupActivity
        val root = screen.window.decorView
        screen.popupManager.showError(TransactionException("nonce too low"), null)
        shadowOf(Looper.getMainLooper()).idle()
        // The blurred copy of the screen, tagged "a", lies over it while the popup is up.
        assertTrue(root.findViewWithTag<View>("a").background is BitmapDrawable)
        screen.supportFragmentManager.fragments.filterIsInstance<OldMultiPopup>().single().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(root.findViewWithTag<View>("a"))
    }
}
