package app.popup

import popup.BaseV1Popup

/**
 * The popup whose action tap the merged ToolbarClickListener (kind 0) handles: it tells a
 * ToolbarPopupListener host (parent fragment first, then the activity) and closes. The first commit
 * holds only that click handler, not the popup's layout nor anything that shows it, so this class
 * has only the members the handler uses.
 */
class ToolbarPopup : BaseV1Popup() {

    interface ToolbarPopupListener {
        fun onToolbarAction()
    }
}
