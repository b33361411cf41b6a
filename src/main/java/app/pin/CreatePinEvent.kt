/*
 * Closed set of navigation events the PIN-creation screen can emit.
 */
package app.pin

import core.base.BaseFlagHolder

sealed class CreatePinEvent : BaseFlagHolder() {
    class NavigateToSelectMethod : CreatePinEvent()
    class NavigateToMain : CreatePinEvent()
}
