/*
 * Immutable holder for a navigation bar: a ConstraintLayout root, a title TextView and left and
 * right WallaceButton. The constructor takes the title before the two buttons, unlike the field
 * order.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class NavBinding {

    public final ConstraintLayout rootLayout;

    public final WallaceButton leftButton;

    public final TextView titleView;

    public final WallaceButton rightButton;

    public NavBinding(
        ConstraintLayout rootLayout,
        TextView titleView,
        WallaceButton leftButton,
        WallaceButton rightButton
    ) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
