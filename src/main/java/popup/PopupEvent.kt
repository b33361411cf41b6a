package popup

import core.base.BaseFlagHolder

/**
 * A tap on OldMultiPopup's buttons; the flag marks it handled so a replay doesn't repeat it.
 */
sealed class PopupEvent : BaseFlagHolder() {
    class Left : PopupEvent()
    class Right : PopupEvent()
    class Clipboard(val privateKey: String) : PopupEvent()
}
