/*
 * Immutable holder for a ConstraintLayout root and its primary and secondary WallaceButton; it
 * does no lookups and stores exactly what its constructor receives.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class DualButtonBinding {

    public final ConstraintLayout rootLayout;

    public final WallaceButton primaryButton;

    public final WallaceButton secondaryButton;

    public DualButtonBinding(
        ConstraintLayout rootLayout,
        WallaceButton primaryButton,
        WallaceButton secondaryButton
    ) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
