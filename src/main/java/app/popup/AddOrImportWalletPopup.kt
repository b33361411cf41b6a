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
     * Neither button dismisses; closing the popup is left to the listener.
     */
    override fun onPopupCreated() {
        binding.apply {
            secondaryButton.setOnClickListener {
                listener?.onCreateWallet()
            }

            primaryButton.setOnClickListener {
                listener?.onImportWallet()
            }
        }
    }

    interface Listener {
        fun onCreateWallet()
        fun onImportWallet()
    }
}
