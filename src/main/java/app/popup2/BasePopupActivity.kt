/*
 * Base activity for portrait screens that host popups, a blurred backdrop and a fragment
 * container. onCreate fixes portrait orientation, names the PopupManager after screenName and
 * keeps the window's root view. The first onStart then wires the back button and runs the setup
 * hooks. enableBlur and disableBlur add and remove an overlay on that root view for BaseV1Popup.
 * Popup, dialog and error calls go through the one PopupManager bound to supportFragmentManager.
 */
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
import core.base.handleIfNotHandled
import app.logging.RemoteLog
import ob.e_2
import popup.BaseV1Popup
import popup.OldMultiPopupAction

abstract class BasePopupActivity : AppCompatActivity(), BaseV1Popup.BlurProvider {

    /**
     * Set in onCreate to the decor view's root and null before that, so enableBlur, disableBlur
     * and setupBackButton do nothing if called earlier.
     */
    protected open var mRootView: View? = null

    /**
     * Guards onStart so back-button wiring and onContentReady run once per instance, not again
     * when the screen comes back from the background.
     */
    var started = false

    val logger = RemoteLog()

    /**
     * Built with a placeholder tag; onCreate replaces it with screenName, so the manager's logs
     * carry the screen's name.
     */
    var popupManager = PopupManager("BasePopupManager", supportFragmentManager)

    open var animateExit = false

    // Screens name themselves through screenName, tag or TAG; the first one overridden wins.
    protected open val screenName : String get() = tag

    protected open val tag : String get() = TAG

    protected open val TAG : String get() = javaClass.simpleName

    open var backButton : View? = null

    override fun enableBlur() {
        // Posted to the root view's queue, so the blur runs on a later UI-thread message rather
        // than inside the caller.
        mRootView?.let { root -> root.post { this.blurRootView(root) } }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (animateExit) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    /**
     * findViewWithTag returns only the first view tagged "a", so each call removes at most one
     * overlay, and nothing happens when none is found.
     */
    override fun disableBlur() {
        (mRootView as ViewGroup?)?.let { group ->
            group.findViewWithTag<View>("a")?.let { overlay -> group.removeView(overlay) }
        }
    }

    // TaskRunnable kind 0 fades a blurred copy of the window in over the root view while a popup
    // is up; disableBlur finds it again by its tag "a".
    private fun blurRootView(rootView: View) = TaskRunnable(this, rootView, 0).run()

    // Hooks a screen may override; the default onContentReady runs them once, views first.
    protected open fun setupViews() {}

    protected open fun setupObservers() {}

    protected open fun observeViewModel() {}

    protected open fun onContentReady() {
        setupViews()
        setupObservers()
        observeViewModel()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        popupManager.tag = screenName
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The decor root lets findViewById later reach the views from the subclass's
        // setContentView, which has to run before onStart.
        mRootView = window.decorView.rootView
    }

    protected override fun onResume() {
        super.onResume()
        logger.logDebug(screenName, "onResume")
        e_2.a().d("ACTIVE_ACTIVITY", screenName)
    }

    override fun onStart() {
        super.onStart()
        if (!started)  {
            setupBackButton()
            onContentReady()
            started = true
        }
    }

    protected open fun setupBackButton() {
        // Screens without a back_button view keep backButton null and get no click handling.
        mRootView?.findViewById<View>(R.id.back_button)?.let {
            backButton = it

            it.setOnClickListener {
                onBackPressed()
            }
        }
    }

    // Public: the merged permission-result callback (app.tasks.MultiCallback) logs through it.
    fun logInfo(message: String) {
        logger.logInfo(screenName, message)
    }

    fun showPopup(popupPath: OldMultiPopupAction.PopupPath, popupListener: OldMultiPopup.PopupListener?) {
        popupManager.showPopup(popupPath, popupListener, null)
    }

    protected fun showPopupWithArgs(slug: OldMultiPopupAction.PopupPath, listener: OldMultiPopup.PopupListener?, args: Bundle? = null) {
        popupManager.showPopup(slug, listener, args)
    }

    fun showDialog(factory: () -> BaseV1Popup) {
        popupManager.showDialog(factory)
    }

    protected fun handleError(error: Throwable?, listener: OldMultiPopup.PopupListener?) {
        logger.logWarning(screenName, "Error popup", error)
        popupManager.showError(error, listener)
    }

    /**
     * Any Exception from startActivity, such as no app handling the intent, is logged and reported
     * as false instead of thrown.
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

    /**
     * The activity is the lifecycle owner, so values arrive only while it is started, and the
     * observer is dropped on destroy.
     */
    protected fun <T : BaseFlagHolder> LiveData<T>.observeLiveData(predicate: (T) -> Boolean) {
        observe(this@BasePopupActivity) { data ->
            data.handleIfNotHandled(predicate)
        }
    }

    // The names the screens call the same once-only observer by (JVM names kept apart from the
    // extensions').
    @JvmName("observeLiveDataOf")
    protected fun <T : BaseFlagHolder> observeLiveData(liveEvent: LiveData<T>, predicate: (T) -> Boolean) =
        liveEvent.observeLiveData(predicate)

    @JvmName("observeEventOf")
    protected fun <T : BaseFlagHolder> observeEvent(liveEvent: LiveData<T>, predicate: (T) -> Boolean) =
        liveEvent.observeLiveData(predicate)

    protected fun <T : BaseFlagHolder> observeEvents(liveEvent: LiveData<T>, predicate: (T) -> Boolean) =
        liveEvent.observeLiveData(predicate)

    fun showFragment(fragment: BasePopupFragment, animate: Boolean = true) {

        // The fragment replaces whatever is in fl_container. Back then pops this entry, named by
        // the fragment's screenName, with the reverse slide. commit() throws if called after the
        // activity has saved its state.
        val fragmentTransaction = this.supportFragmentManager
            .beginTransaction()
            .apply {
                if (animate) {
                    setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                }
            }
            .replace(R.id.fl_container, fragment)
            .addToBackStack(fragment.screenName)

        fragmentTransaction.commit()
    }
}
