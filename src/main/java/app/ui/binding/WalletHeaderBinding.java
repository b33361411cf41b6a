package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WalletHeaderBinding {

    public final WallaceButton actionButton;

    public final TextView labelView;

    public final ConstraintLayout rootLayout;

    /**
     * Keeps the root, the header text and the status icon button.
     */
    public WalletHeaderBinding(ConstraintLayout rootView, TextView tvUpperTextHeaderTopBar, WallaceButton walletStatusIconButton) {
        this.rootLayout = rootView;
        this.labelView = tvUpperTextHeaderTopBar;
        this.actionButton = walletStatusIconButton;
    }

}
