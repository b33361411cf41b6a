package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WalletSummaryBinding {

    public final WallaceButton actionButton;

    public final ConstraintLayout rootLayout;

    /**
     * Keeps the root layout and the one action button.
     */
    public WalletSummaryBinding(ConstraintLayout layoutCuiRoot, WallaceButton btConfiguration) {
        this.rootLayout = layoutCuiRoot;
        this.actionButton = btConfiguration;
    }
}
