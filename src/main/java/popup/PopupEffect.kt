/*
 * Popup outcomes for effect; Error may carry a null message, and the others carry none.
 */
package popup

import core.base.BaseFlagHolder

sealed class PopupEffect : BaseFlagHolder() {
    class Success : PopupEffect()
    class Failure : PopupEffect()
    class Error(val errorMessage: String?) : PopupEffect()
}
