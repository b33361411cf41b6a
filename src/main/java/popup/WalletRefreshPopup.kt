package popup

/**
 * The wallet menu's confirmation before the recovery phrase is shown (app.popup.NetworksAdapter
 * with kind_arg true) reports to this listener: the user goes on to enter the PIN.
 */
object WalletRefreshPopup {
    interface Listener {
        fun onPasswordRequested()
    }
}
