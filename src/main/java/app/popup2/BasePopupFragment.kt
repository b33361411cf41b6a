/*
 * Base fragment for screens shown by BasePopupActivity.showFragment; its popups are hosted on its
 * own childFragmentManager. onActivityCreated creates the PopupManager, wires the back button and
 * runs onContentReady. onDestroyView drops the manager, so popup calls work only while the view
 * exists. Back clicks go through the activity's OnBackPressedDispatcher.
 */
package app.popup2

import app.callbacks.ScreenObserver
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import core.base.BaseFlagHolder
import app.logging.RemoteLog
import ob.e_2
import popup.BaseV1Popup
import popup.OldMultiPopupAction

abstract class BasePopupFragment : Fragment() {

    abstract val screenName: String

    protected val logger = RemoteLog()

    /**
     * Null outside the view's life. In that state showDialog does nothing, while showTierPopup and
     * handleError throw IllegalStateException.
     */
    var popupManager: PopupManager? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The child manager ties popups to this fragment, so they are removed along with it.
        popupManager = PopupManager(screenName, fragmentManager = childFragmentManager)
        setupBackButton()
        onContentReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popupManager = null
    }

    override fun onResume() {
        super.onResume()
        logger.logDebug(screenName, "onResume")
        e_2.a().d("ACTIVE_FRAGMENT", screenName)
    }

    protected open fun onContentReady() {}

    open fun setupBackButton() {
        view?.run {
            // Runs after the view exists; fragments without a back_button get no listener.
            findViewById<View?>(R.id.back_button)?.setOnClickListener(ClickDispatcher(this@BasePopupFragment))
        }
    }

    /**
     * Reads the activity's dispatcher when constructed, which needs the fragment to be attached.
     * Back clicks then reach any callbacks registered on that dispatcher before the activity's
     * default handling.
     */
    private class ClickDispatcher(context: BasePopupFragment) : View.OnClickListener {

        override fun onClick(view: View) {
           dispatcher.onBackPressed()
        }

        private val dispatcher: OnBackPressedDispatcher = context.requireActivity().onBackPressedDispatcher
    }

    protected fun showDialog(popupFactory: () -> BaseV1Popup) {
        popupManager?.showDialog(popupFactory)
    }

    protected fun showTierPopup(slug: OldMultiPopupAction.PopupPath, listener: OldMultiPopup.PopupListener?, args: Bundle? = null) {
        // The elvis only fires when popupManager is null, since showPopup otherwise returns Unit.
        popupManager?.showPopup(slug, listener = listener, args)
                ?: throw IllegalStateException("")
    }

    protected fun handleError(error: Throwable?, listener: OldMultiPopup.PopupListener?) {
        logger.logWarning(screenName, "Error popup", error)
        popupManager?.showError(error, listener) ?: throw IllegalStateException("")
    }

    /**
     * The owner is the fragment, not its view lifecycle, so the observer stays registered until
     * the fragment is destroyed, across view recreation.
     */
    protected fun <T : BaseFlagHolder> LiveData<T>.observeLiveData(predicate: (T) -> Boolean) {
        observe(this@BasePopupFragment, ScreenObserver(predicate, 1))
    }

    // The names the screens call the same once-only observer by (JVM names kept apart from the
    // extensions').
    @JvmName("observeLiveDataOf")
    protected fun <T : BaseFlagHolder> observeLiveData(liveEvent: LiveData<T>, predicate: (T) -> Boolean) =
        liveEvent.observeLiveData(predicate)

    @JvmName("observeEventOf")
    protected fun <T : BaseFlagHolder> observeEvent(liveEvent: LiveData<T>, predicate: (T) -> Boolean) =
        liveEvent.observeLiveData(predicate)

    protected fun <T : BaseFlagHolder> LiveData<T>.observeEvent(predicate: (T) -> Boolean) = observeLiveData(predicate)

    protected fun <T : BaseFlagHolder> observeEvents(liveEvent: LiveData<T>, predicate: (T) -> Boolean) =
        liveEvent.observeLiveData(predicate)

    companion object {
        const val NO_FLAGS = 0
    }
}
