/*
 * Shows a fixed popup from the secondary-button layout whose action button only dismisses it; the
 * close button is enabled at creation, and the view binding created in onCreateView is reused in
 * onPopupCreated.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import popup.BaseV1Popup
import app.ui.binding.SecondaryButtonBinding

class AlreadyImportedPopupFragment : BaseV1Popup() {

    companion object {
        const val MODE_NONE = 0
    }

    lateinit var binding: SecondaryButtonBinding

    interface OnContinueListener {
        fun onContinue()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
    binding = SecondaryButtonBinding.inflate(inflater, container, false)
        setShowCloseButton(true)

        return binding.root
    }

    override fun onPopupCreated() {
        // binding is lateinit, so this needs onCreateView to have run first, or reading it throws.
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }
}
