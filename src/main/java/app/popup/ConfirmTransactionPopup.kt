package app.popup

import popup.BaseV1Popup

/**
 * The popup whose confirm tap the merged SheetActionListener (kind 0) handles: it tells a
 * ConfirmTransactionListener host (parent fragment first, then the activity) and closes. The first
 * commit holds only that click handler, not the popup's layout nor anything that shows it, so this
 * class has only the members the handler uses.
 */
class ConfirmTransactionPopup : BaseV1Popup() {

    interface ConfirmTransactionListener {
        fun onConfirmTransaction()
    }
}
