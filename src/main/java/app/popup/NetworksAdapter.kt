package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.ClickDispatcher
import com.zalnera.wallace.R
import popup.BaseV1Popup
import popup.WalletDeletedPopup
import popup.WalletRefreshPopup

/**
 * The wallet menu's confirmation, chosen by "kind_arg": true before the recovery phrase is shown
 * (WalletNotFoundFragmentFactory; continue asks for the PIN through WalletRefreshPopup.Listener),
 * false before the wallet is deleted (AddWalletFragmentFactory; continue deletes it through
 * WalletDeletedPopup.Listener). Cancel only closes it (ClickDispatcher kind 1).
 */
class NetworksAdapter : BaseV1Popup() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.popup_wallet_confirm, container, false)
        setDismissOnBack(true)
        return view
    }

    override fun onPopupCreated() {
        val view = requireView()
        val recoveryPhrase = arguments?.getBoolean("kind_arg") ?: false
        view.findViewById<TextView>(R.id.tv_title_text).text = getString(
            if (recoveryPhrase) R.string.popup_show_recovery_phrase_title else R.string.popup_delete_wallet_title
        )
        view.findViewById<TextView>(R.id.tv_subtitle_text).text = getString(
            if (recoveryPhrase) R.string.popup_show_recovery_phrase_subtitle else R.string.popup_delete_wallet_subtitle
        )
        view.findViewById<View>(R.id.wb_continue).setOnClickListener {
            dismiss()
            // The parent fragment is asked first, then the activity.
            if (recoveryPhrase) {
                (parentFragment as? WalletRefreshPopup.Listener ?: activity as? WalletRefreshPopup.Listener)
                    ?.onPasswordRequested()
            } else {
                (parentFragment as? WalletDeletedPopup.Listener ?: activity as? WalletDeletedPopup.Listener)
                    ?.onDeleteWalletConfirmed()
            }
        }
        view.findViewById<View>(R.id.wb_cancel).setOnClickListener(ClickDispatcher(this, 1))
    }
}
