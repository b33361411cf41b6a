/*
 * Shows a confirmation popup whose label depends on the MethodName in its arguments, and reports
 * to the enclosing fragment or activity. The button closes the popup and calls onConfirm. Any
 * close, by button or back, also calls onDismiss.
 */
package app.popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MethodName
import app.ui.binding.WalletHeaderBinding
import popup.BaseV1Popup

class RecentAccountCreatedPopup : BaseV1Popup() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: WalletHeaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_recent_account_created, container, false)
        binding = WalletHeaderBinding.bind(view)
        setDismissOnBack(true)
        return binding.root
    }

    override fun onPopupCreated() {
        // With no arguments, no purpose_selection entry, or a MethodName other than CREATE or
        // IMPORT, the label keeps its text from the layout.
        arguments?.let { popupBundle ->
            popupBundle.getParcelable<MethodName>("purpose_selection")?.let {
                when (it) {
                    MethodName.CREATE -> {
                        binding.labelView.text = getString(R.string.recent_created_account_popup_text)
                    }
                    MethodName.IMPORT -> {
                        binding.labelView.text = getString(R.string.recent_imported_account_popup_text)
                    }
                    else -> {}
                }
            }
        }

        binding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
    }

    /**
     * Runs for every way the popup closes, so a button press reaches the listener through both
     * onConfirm and onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    interface Listener {
        fun onDismiss()
        fun onConfirm()
    }
}
