package app.util;

import android.view.KeyEvent;
import android.widget.TextView;

import app.logging.KeyboardVisibilityListener;

import kotlin.jvm.functions.Function0;

/**
 * A listener that invokes the {@code block} when the done key (action id 6) is pressed.
 *
 * @property hideKeyboard Whether to hide the keyboard automatically.
 */
public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final boolean hideKeyboard;
    public final Function0 block;

    public DoneActionListener(Function0 function0, boolean hideKeyboard) {
        this.hideKeyboard = hideKeyboard;
        this.block = function0;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = true;
        // The block runs only for action 6. If it returns false, the event counts as unhandled and
        // the keyboard is left alone.
        if ((actionId == 6 && ((Boolean) this.block.invoke()).booleanValue())) {
            // Hiding happens only after the block has accepted the action.
            if (this.hideKeyboard) {
                KeyboardVisibilityListener.hideKeyboard(view);
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
