package app.util;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * A listener that invokes the {@code block} when the next action key (action id 5) is pressed.
 */
public final class NextActionListener implements TextView.OnEditorActionListener {
    public final Function0 block;

    public NextActionListener(Function0 function0) {
        this.block = function0;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action id returns false, leaving it unhandled. For 5, the block's Boolean
        // result is returned as the handled flag.
        return actionId == 5 ? ((Boolean) this.block.invoke()).booleanValue() : false;
    }
}
