package app.popup2

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.callbacks.ScreenObserver
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import core.base.BaseFlagHolder
import app.logging.RemoteLog
import ob.e_2
import popup.BaseV1Popup
import popup.OldMultiPopupAction

abstract class BasePopupFragment : Fragment() {

    abstract val screenName: String

    private val logger = RemoteLog()

    private var popupManager: PopupManager? = null

    override fun J(savedInstanceState: Bundle?) {
        super.J(savedInstanceState)
        // A new manager on the child fragment manager, so popups are owned by this fragment.
        popupManager = PopupManager(screenName, fragmentManager = childFragmentManager)
        setupBackButton()
        onContentReady()
    }

    override fun U() {
        super.U()
        // While null, showDialog silently does nothing, and showTierPopup and handleError throw
        // IllegalStateException.
        popupManager = null
    }

    override fun c0() {
        super.c0()
        logger.logDebug(screenName, "onResume")
        e_2.a().d("ACTIVE_FRAGMENT", screenName)
    }

    protected open fun onContentReady() {}

    open fun setupBackButton() {
        // Does nothing while the fragment has no view.
        view?.run {
            findViewById<View?>(R.id.back_button)?.setOnClickListener(ClickDispatcher(this@BasePopupFragment))
        }
    }

    private class ClickDispatcher(context: BasePopupFragment) : View.OnClickListener {

        override fun onClick(view: View) {
           dispatcher.onBackPressed()
        }

        /**
         * Resolved when the listener is built, so requireActivity throws if the fragment is not
         * yet attached.
         */
        private val dispatcher: OnBackPressedDispatcher = context.requireActivity().onBackPressedDispatcher
    }

    protected fun showDialog(popupFactory: () -> BaseV1Popup) {
        popupManager?.showDialog(popupFactory)
    }

    protected fun showTierPopup(slug: OldMultiPopupAction.PopupPath, listener: OldMultiPopup.PopupListener, args: Bundle? = null) {
        popupManager?.showPopup(OldMultiPopupAction.PopupPath.REWARDS_SHOW_TIER, listener = null, args)
                ?: throw IllegalStateException("")
    }

    protected fun handleError(error: Throwable, listener: OldMultiPopup.PopupListener) {
        logger.logWarning(screenName, "Error popup", error)
        popupManager?.showError(error, listener) ?: throw IllegalStateException("")
    }

    protected fun <T : BaseFlagHolder> LiveData<T>.observeLiveData(predicate: (T) -> Boolean) {
        observe(this@BasePopupFragment, ScreenObserver(predicate))
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
