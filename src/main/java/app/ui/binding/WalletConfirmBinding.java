package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WalletConfirmBinding {

    public final WallaceButton actionButton;

    //ROOT VIEW
    public final ConstraintLayout rootLayout;

    /**
     * Keeps the root layout and the submit button.
     */
    public WalletConfirmBinding(ConstraintLayout rootView, WallaceButton btSendTxSubmit) {
        this.rootLayout = rootView;
        this.actionButton = btSendTxSubmit;
    }
}
