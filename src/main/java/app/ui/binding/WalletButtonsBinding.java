/*
 * Holds a root layout and two buttons, stored as passed; which button is primary is decided only
 * by argument order.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WalletButtonsBinding {
    public final ConstraintLayout rootLayout;

    public final WallaceButton primaryButton;

    public final WallaceButton secondaryButton;

    public WalletButtonsBinding(ConstraintLayout rootView, WallaceButton primaryButton, WallaceButton secondaryButton) {
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
