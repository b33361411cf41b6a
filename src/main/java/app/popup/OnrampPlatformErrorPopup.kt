/*
 * Shows an error popup that is set to close on back. Its single button only closes it and notifies
 * no listener.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import app.ui.binding.WalletSummaryBinding
import popup.BaseV1Popup

class OnrampPlatformErrorPopup : BaseV1Popup() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: WalletSummaryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_onramp_platform_error, container, false)
        binding = WalletSummaryBinding.bind(view)
        setDismissOnBack(true)
        return binding.root
    }

    override fun onPopupCreated() {
        // dismissAllowingStateLoss lets the close go through even after the host's state has been
        // saved, though that change is then not kept.
        binding.actionButton.setOnClickListener { dismissAllowingStateLoss() }
    }
}
