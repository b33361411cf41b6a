/*
 * Holds six views of a detail or claim row under generic names; each constructor decides what the
 * names hold, and the getters cast the slots back to the types a caller expects.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;

public final class WalletDetailBinding {

    public final View containerGroup;

    public final View dividerView;

    public final View scrollView;

    public final TextView titleView;

    public final Object actionButton;

    public final View inputField;

    /**
     * The ConstraintLayout argument cl is not stored; dividerView, scrollView and titleView take
     * cl2, clAddButton and cl3.
     */
    public WalletDetailBinding(ViewGroup rootView, ConstraintLayout cl, View cl2, View clAddButton, TextView cl3, Object noCriptoInMarketLayout, View aboutserver) {
        this.containerGroup = rootView;
        this.dividerView = cl2;
        this.scrollView = clAddButton;
        this.titleView = cl3;
        this.actionButton = noCriptoInMarketLayout;
        this.inputField = aboutserver;

    }

    /**
     * Here the first argument is not stored, and containerGroup, which getRoot returns, holds the
     * Barrier.
     */
    public WalletDetailBinding(ConstraintLayout llCopyAmountContainer, Barrier exchangeQrInfoHint, Space bvQrBarrierRight, NestedScrollView flConfirmExchangeFullQrContainer, TextView flSendTxFullQrContainerDesc, WallaceButton ivExchangeQrInfoAction, WallaceInputField cvCopyRecipient) {
       super();
       this.containerGroup = exchangeQrInfoHint;
       this.dividerView = bvQrBarrierRight;
       this.scrollView = flConfirmExchangeFullQrContainer;
       this.titleView = flSendTxFullQrContainerDesc;
       this.actionButton = ivExchangeQrInfoAction;
       this.inputField = cvCopyRecipient;
    }

    // PendingClaimAdapter's names for the views its constructor call passes in.
    public View getRoot() {
        return containerGroup;
    }

    /**
     * Casts scrollView, so it needs that slot to hold a ProgressBar; a NestedScrollView or other
     * view gives ClassCastException.
     */
    public ProgressBar getPbClaim() {
        return (ProgressBar) scrollView;
    }

    /**
     * The same rule holds for inputField, which must hold the custom button rather than an input
     * field.
     */
    public WallaceButton getWbClaim() {
        return (WallaceButton) inputField;
    }
}
