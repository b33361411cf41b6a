/*
 * Shows a popup that is set not to close on back. Its button closes it and calls
 * onContinueWithReferral on the enclosing fragment or activity.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import app.ui.binding.WalletConfirmBinding
import popup.BaseV1Popup

class RewardsAlmostFinishedPopup : BaseV1Popup() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: WalletConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_rewards_almost_finished, container, false)
        binding = WalletConfirmBinding.bind(view)
        // With back turned off, the button is the only way shown here to close the popup and reach
        // the listener.
        setDismissOnBack(false)
        return binding.root
    }

    override fun onPopupCreated() {
        binding.actionButton.setOnClickListener {
            // Dismisses before notifying the parent fragment, else the activity.
            dismiss()
            (parentFragment as? Listener ?: activity as? Listener)?.onContinueWithReferral()
        }
    }

    interface Listener {
        fun onContinueWithReferral()
    }
}
