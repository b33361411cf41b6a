/*
 * Scrolls a NestedScrollView to a supplied Y position shortly after a watched view gains focus;
 * losing focus does nothing.
 */
package app.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function0;

/**
 * A listener that scrolls to the point when it's focused for ui element.
 */
public final class ScrollOnFocusListener implements View.OnFocusChangeListener {
    public final NestedScrollView scrollView;
    public final Function0 targetYProvider;

    public ScrollOnFocusListener(NestedScrollView nestedScrollView, Function0 function0) {
        this.scrollView = nestedScrollView;
        this.targetYProvider = function0;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Kind 0 makes the task smooth-scroll to the provider's value, read only when the task
            // fires 250 ms later.
            this.scrollView.postDelayed(new ScrollOrDispatchTask(this.targetYProvider, this.scrollView, 0), 250);
        }
    }
}
