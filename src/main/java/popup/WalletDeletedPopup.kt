package popup

/**
 * The wallet menu's confirmation before the wallet is deleted (app.popup.NetworksAdapter with
 * kind_arg false) reports to this listener: the wallet is deleted.
 */
object WalletDeletedPopup {
    interface Listener {
        fun onDeleteWalletConfirmed()
    }
}
