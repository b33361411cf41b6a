package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class SecondaryButtonBinding {

    public final ConstraintLayout rootLayout;

    public final WallaceButton actionButton;

    /**
     * Stored as passed; no range is checked here.
     */
    public final int variant;

    public SecondaryButtonBinding(
        ConstraintLayout rootLayout,
        WallaceButton actionButton,
        int variant
    ) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }
}
