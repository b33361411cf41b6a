package app.popup2

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import core.base.BaseFlagHolder
import app.logging.RemoteLog
import ob.e_2
import popup.BaseV1Popup
import popup.OldMultiPopupAction

abstract class BasePopupActivity : AppCompatActivity(), BaseV1Popup.BlurProvider {

    protected open var mRootView: View? = null

    var started = false

    val logger = RemoteLog()

    var popupManager = PopupManager("BasePopupManager", supportFragmentManager)

    open var animateExit = false

    protected abstract val screenName : String

    protected open var backButton : View? = null

    override fun onRootReady() {
        // Posted so the blur runs later on the main thread, not inside this callback; skipped
        // while mRootView is null.
        mRootView?.let { root -> root.post { this.blurRootView(root) } }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Placed after super so it applies to the exit that super.onBackPressed() just started.
        if (animateExit) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun removeOverlay() {
        (mRootView as ViewGroup?)?.let { group ->
            group.findViewWithTag<View>("a")?.let { overlay -> group.removeView(overlay) }
        }
    }

    protected open fun onContentReady() {}

    @SuppressLint("SourceLockedOrientationActivity")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here rather than in the field initializer, because a subclass's screenName may not
        // be initialised during construction.
        popupManager.tag = screenName
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Decor root, so later lookups search the whole window.
        mRootView = window.decorView.rootView
    }

    protected override fun onResume() {
        super.onResume()
        logger.logDebug(screenName, "onResume")
        e_2.a().d("ACTIVE_ACTIVITY", screenName)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground; the flag limits back-button wiring and
        // onContentReady to the first start.
        if (!started)  {
            setupBackButton()
            onContentReady()
            started = true
        }
    }

    protected open fun setupBackButton() {
        // Does nothing when the layout has no back_button; backButton then keeps its previous
        // value.
        mRootView?.findViewById<View>(R.id.back_button)?.let {
            backButton = it

            it.setOnClickListener {
                onBackPressed()
            }
        }
    }

    protected fun logInfo(message: String) {
        logger.logInfo(screenName, message)
    }

    protected fun showPopup(slug: OldMultiPopupAction.PopupPath, listener: OldMultiPopup.PopupListener) {
        popupManager.showPopup(slug, listener, null)
    }

    protected fun showPopupWithArgs(slug: OldMultiPopupAction.PopupPath, listener: OldMultiPopup.PopupListener, args: Bundle? = null) {
        popupManager.showPopup(slug, listener, args)
    }

    protected fun showDialog(factory: () -> BaseV1Popup) {
        popupManager.showDialog(factory)
    }

    protected fun handleError(error: Throwable, listener: OldMultiPopup.PopupListener) {
        logger.logWarning(screenName, "Error popup", error)
        popupManager.showError(error, listener)
    }

    /**
     * Returns false instead of throwing when the start fails, for example when nothing handles the
     * intent.
     */
    protected fun tryStartActivity(intent: Intent) : Boolean {
        var success = false
        try {
            startActivity(intent)
            success = true
        } catch (error: Exception) {
            logger.logDebug(screenName, "Could not start activity: $error")
        }
        return success
    }

    protected fun <T : BaseFlagHolder> LiveData<T>.observeLiveData(predicate: (T) -> Boolean) {
        observe(this@BasePopupActivity) { data ->
            data.handleIfNotHandled(predicate)
        }
    }

    fun showFragment(fragment: BasePopupFragment, animate: Boolean = true) {

        val fragmentTransaction = this.supportFragmentManager
            .beginTransaction()
            .apply {
                if (animate) {
                    // Enter and exit for the push, popEnter and popExit for the back press.
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                }
            }
            .f(R.id.fl_container, fragment)
            .c(fragment.screenName)

        fragmentTransaction.d()
    }
}
