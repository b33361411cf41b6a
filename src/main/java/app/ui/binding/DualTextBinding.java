/*
 * Immutable holder for a root ConstraintLayout, an inner content ConstraintLayout and the title
 * and message TextViews; the constructor stores the four references as given, without null checks.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualTextBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final TextView titleView;

    public final TextView messageView;

    public DualTextBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        TextView titleView,
        TextView messageView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
