/*
 * Keeps at most one OldMultiPopup and one BaseV1Popup shown on a given FragmentManager. Each show
 * first dismisses the previous popup of the same kind, while the two slots never dismiss each
 * other. showError turns a Throwable into arguments for the generic exception popup and goes
 * through showPopup. An IllegalStateException while showing, as after the host has saved its
 * state, is logged and swallowed, so callers get no signal.
 */
package app.popup2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.popup.ConfirmChangeRewardsAccountPopup
import app.popup.ConfirmDeleteRewardsAccountPopup
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.getSafeLocalizedMessage
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import app.logging.RemoteLog
import org.web3j.protocol.exceptions.TransactionException
import popup.BaseV1Popup
import popup.OldMultiPopupAction

class PopupManager(
    var tag: String,
    val fragmentManager: FragmentManager
) {
    private var popup: OldMultiPopup? = null
    var currentPopup: BaseV1Popup? = null
    private val logger = RemoteLog()

    /**
     * Shows a new popup of the requested type.
     */
    fun showPopup(slug: OldMultiPopupAction.PopupPath, listener: OldMultiPopup.PopupListener? = null, messageArgs: Bundle? = null) {
        try {
            // Dismiss the old popup
            popup?.run {
                if (isAdded) {
                    // Dismissing with state loss allowed lets the old popup go even after the host
                    // has saved its state.
                    dismissAllowingStateLoss()
                }
            }

            // Clear references
            popup = null

            // Create the arguments
            val info = Bundle().apply {
                messageArgs?.let {
                    putAll(it)
                }

                // Put after the caller's args, so a caller key "styleArg" is overwritten by slug.
                putParcelable("styleArg", slug)
            }

                // Instantiate a new popup
            val newPopup = OldMultiPopup().apply {

                    // Set the arguments
                    arguments = info
                }
            // Stored before show, so if show throws the reference stays on an instance that was
            // never added, and the next call skips dismissing it.
            popup = newPopup

                // Show the popup
            newPopup.show(fragmentManager, null)

                // Register the listeners
                listener?.run {
                    popup?.listener = this
                }
        } catch (e: IllegalStateException) {
            logger.logWarning(tag, "popup $slug ignoring exception", e)
        }
    }

    /**
     * Shows the generic error popup for the given throwable.
     */
    fun showError(error: Throwable?, listener: OldMultiPopup.PopupListener? = null) {
        logger.logWarning(tag, "Error popup", error)

        showPopup(
                slug = OldMultiPopupAction.PopupPath.GENERIC_EXCEPTION,
                listener = listener,
                messageArgs = error?.run {
                    // A null error gives null args, so the popup gets only styleArg.
                    Bundle().apply {
                        when (error) {
                            is TransactionException -> {
                                // A TransactionException is not stored itself but wrapped in a
                                // WException carrying its safe localized message.
                                putSerializable("popup_exception_arg", WException(WException.Code.WRAPPED_WEB3J_EXCEPTION, error.getSafeLocalizedMessage()))
                            }
                            else -> {
                                putSerializable("popup_exception_arg", error)
                            }
                        }
                    }
                }
        )
    }

    fun showDialog(popupFactory: () -> Fragment) {

        // Only IllegalStateException is caught. A factory returning a Fragment that is not a
        // BaseV1Popup fails the cast, and the ClassCastException goes up to the caller.
        try {
            currentPopup?.run {
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }

            // Clear references
            currentPopup = null

            // If the factory or showing throws, currentPopup stays null. Every factory the
            // screens pass builds a BaseV1Popup, some typed as Fragment.
            currentPopup = (popupFactory() as BaseV1Popup).apply {
                show(this@PopupManager.fragmentManager, null)
            }
        } catch (e: IllegalStateException) {
            logger.logWarning(tag, "popup ignoring exception", e)
        }
    }

    fun show(provider: () -> Fragment) = showDialog(provider)

    /**
     * Wraps a ready instance in a factory, so dismissal and reference handling are the same as for
     * showDialog.
     */
    fun show(popup: BaseV1Popup) = showDialog { popup }

    fun showConfirmDeleteRewardsAccountPopup() = showDialog { ConfirmDeleteRewardsAccountPopup() }

    fun showConfirmChangeRewardsAccountPopup() = showDialog { ConfirmChangeRewardsAccountPopup() }
}
