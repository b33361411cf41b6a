package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * variant 0 or 1 tells which constructor ran, and field types differ between them. titleView and
 * subtitleView are radio buttons in 0. progressView is a layout in 0 and a progress indicator in
 * 1. containerView is a LinearLayoutCompat in 0 and a WallaceButton in 1.
 */
public final class WalletStateBinding {

    public final int variant;

    //Tv
    public final TextView titleView;
    public final TextView subtitleView;

    public final View progressView;

    //Btn
    public final WallaceButton actionButton;

    //Cl
    public final ConstraintLayout rootLayout;

    //Cl
    public final ConstraintLayout contentLayout;

    public final ViewGroup containerView;

    public final TextView amountView;

    public WalletStateBinding(ConstraintLayout clTxConfirmStatusWait, AppCompatRadioButton rbSend, WallaceButton closeease, ConstraintLayout clExchangeReceive, ConstraintLayout incTxConfirmBottom, AppCompatRadioButton contentButton, LinearLayoutCompat incLabel, TextView walletAmount) {
        super();
        variant = 0;
        this.rootLayout = clTxConfirmStatusWait;
        this.titleView = rbSend;
        this.actionButton = closeease;
        this.contentLayout = clExchangeReceive;
        this.progressView = incTxConfirmBottom;
        this.subtitleView = contentButton;
        this.containerView = incLabel;
        this.amountView = walletAmount;
    }

    /**
     * Of the two buttons, only btn1 becomes actionButton; btn2 is kept as containerView.
     */
    public WalletStateBinding(ConstraintLayout rootView, ConstraintLayout cl2, CircularProgressIndicator ciProgress, TextView tv1, TextView tv2, TextView tv3, WallaceButton btn1, WallaceButton btn2) {
        super();
        variant = 1;
        this.rootLayout = rootView;
        this.contentLayout = cl2;
        this.progressView = ciProgress;
        this.amountView = tv1;
        this.titleView = tv2;
        this.subtitleView = tv3;
        this.actionButton = btn1;
        this.containerView = btn2;
    }
}
