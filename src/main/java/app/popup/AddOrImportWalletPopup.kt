package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnera.wallace.R
import app.ui.binding.WalletFormBinding
import popup.BaseV1Popup

class AddOrImportWalletPopup : BaseV1Popup() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: WalletFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_add_import_wallet, container, false)
        binding = WalletFormBinding.bind(view)
        setDismissOnBack(true)
        return binding.root
    }

    /**
     * Parent fragment is checked before the activity; null when neither implements Listener, and
     * taps then do nothing.
     */
    val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    /**
     * Each button tells the listener, then closes the popup (as the other popups' click listeners
     * do), so the list shows again when the new wallet's screens are done.
     */
    override fun onPopupCreated() {
        binding.apply {
            secondaryButton.setOnClickListener {
                listener?.onCreateWallet()
                dismissAllowingStateLoss()
            }

            primaryButton.setOnClickListener {
                listener?.onImportWallet()
                dismissAllowingStateLoss()
            }
        }
    }

    interface Listener {
        fun onCreateWallet()
        fun onImportWallet()
    }
}
