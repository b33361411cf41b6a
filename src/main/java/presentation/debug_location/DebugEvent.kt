/*
 * Events posted to the debug location screen, each carrying either an Intent or a message text.
 */
package presentation.debug_location

import android.content.Intent
import core.base.BaseFlagHolder

sealed class DebugEvent : BaseFlagHolder() {
    class IntentEvent(val intent: Intent) : DebugEvent()
    class MessageEvent(val message: String) : DebugEvent()
}
