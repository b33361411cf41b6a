package keyboard

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Runs the action when the keyboard's done key is pressed in this field; consume tells whether the
 * key press ends there (the keyboard's own done handling is skipped).
 */
fun EditText.onImeDone(consume: Boolean, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            consume
        } else false
    }
}
