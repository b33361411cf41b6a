/*
 * Shows a one-button popup that is set to close on back. Its button closes the popup and then
 * calls onContinue on the enclosing fragment or activity.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import app.ui.binding.ButtonRowBinding
import popup.BaseV1Popup

class AddressBelongsOtherUserPopup : BaseV1Popup() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ButtonRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_address_belong_other_user, container, false)
        // The layout is bound with ButtonRowBinding, so it must contain the actionButton used
        // below.
        binding = ButtonRowBinding.bind(view)
        setDismissOnBack(true)
        return binding.root
    }

    /**
     * onContinue is called only from the button click, so closing the popup with back never
     * reaches a listener.
     */
    override fun onPopupCreated() {
        // Dismisses before notifying the parent fragment, else the activity; nothing is called if
        // neither is a Listener.
        binding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
            (parentFragment as? Listener ?: activity as? Listener)?.onContinue()
        }
    }

    interface Listener {
        fun onContinue()
    }
}
