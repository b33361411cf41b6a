package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchableLayoutBinding {

    /**
     * Both branches cast the container, so this throws ClassCastException for any mode unless the
     * container is a ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        switch (mode) {
            case 0: return (ConstraintLayout) container;
            default: return (ConstraintLayout) container;
        }
    }

    public final ViewGroup container;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    /**
     * Stored as passed; getRootLayout returns the same view for every value.
     */
    public final int mode;

    public SwitchableLayoutBinding(
        ViewGroup container,
        ImageView iconView,
        TextView titleView,
        TextView subtitleView,
        View dividerView,
        int mode
    ) {
        this.mode = mode;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }
}
