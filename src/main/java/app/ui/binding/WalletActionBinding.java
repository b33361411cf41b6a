/*
 * Holds a root layout and its single action button, stored as passed with no lookup or checks.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WalletActionBinding {

    public final WallaceButton actionButton;


    public final ConstraintLayout rootLayout;

    public WalletActionBinding(ConstraintLayout rootView, WallaceButton actionButton) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
    }
}
