/*
 * Serves two popup layouts through one class: variant 0 comes from inflate and variant 1 from
 * bind, and the named getters cast the shared generic fields back to the view each layout holds.
 * Both factories look up required children one by one and throw a NullPointerException naming the
 * first missing id. Which getters are meaningful depends on the variant, because the same field
 * holds different views in each.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.zalnera.wallace.R;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class WalletStateBinding {

    /**
     * Fixed by the constructor; the getters below do not read it, so a getter used on the wrong
     * variant returns whatever that slot holds.
     */
    public final int variant;

    //Tv
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Holds the activity button layout in variant 0 and the circular progress indicator in variant
     * 1.
     */
    public final View progressView;

    //Btn
    public final WallaceButton actionButton;

    //Cl
    public final ConstraintLayout rootLayout;

    //Cl
    public final ConstraintLayout contentLayout;

    /**
     * Null in variant 0; in variant 1 it holds the tier button.
     */
    public final ViewGroup containerView;

    /**
     * Null in variant 0; holds the tier text in variant 1.
     */
    public final TextView amountView;

    /**
     * Variant 0 argument order: root, coins radio, apply button, coins layout, activity layout,
     * activity radio, then two values that inflate passes as null.
     */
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
     * cl2 receives the root again when called from bind, so rootLayout and contentLayout are the
     * same view.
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

    // Callers use it as a view binding: root, inflate for the asset picker (variant 0) and bind
    // for the rewards tier popup (variant 1).
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WalletStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand when asked, so the view is already
        // in parent if a lookup below then throws; parent must be non-null when attachToParent is
        // true.
        View rootView = inflater.inflate(R.layout.popup_asset, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.cl_coins_button;
            ConstraintLayout clCoinsButton = ViewBindings.findChildViewById(rootView, id);
            if (clCoinsButton == null) {
                break missingId;
            }
            id = R.id.rb_coins;
            AppCompatRadioButton rbCoins = ViewBindings.findChildViewById(rootView, id);
            if (rbCoins == null) {
                break missingId;
            }
            id = R.id.cl_activity_button;
            ConstraintLayout clActivityButton = ViewBindings.findChildViewById(rootView, id);
            if (clActivityButton == null) {
                break missingId;
            }
            id = R.id.rb_activity;
            AppCompatRadioButton rbActivity = ViewBindings.findChildViewById(rootView, id);
            if (rbActivity == null) {
                break missingId;
            }
            id = R.id.wb_apply;
            WallaceButton wbApply = ViewBindings.findChildViewById(rootView, id);
            if (wbApply == null) {
                break missingId;
            }
            // For this result getCoinsRadioButton returns rbCoins, getActivityRadioButton returns
            // rbActivity, getApplyButton returns wbApply, and getTvTier returns null.
            return new WalletStateBinding((ConstraintLayout) rootView, rbCoins, wbApply, clCoinsButton, clActivityButton, rbActivity, null, null);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Binds an already inflated view; six children are required and rootView must be a
     * ConstraintLayout.
     */
    public static WalletStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_tier;
            TextView tvTier = ViewBindings.findChildViewById(rootView, id);
            if (tvTier == null) {
                break missingId;
            }
            id = R.id.cpi_tier;
            CircularProgressIndicator cpiTier = ViewBindings.findChildViewById(rootView, id);
            if (cpiTier == null) {
                break missingId;
            }
            id = R.id.tv_title_text;
            TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }
            id = R.id.tv_subtitle_text;
            TextView tvSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleText == null) {
                break missingId;
            }
            id = R.id.wb_tier;
            WallaceButton wbTier = ViewBindings.findChildViewById(rootView, id);
            if (wbTier == null) {
                break missingId;
            }
            id = R.id.wb_continue;
            WallaceButton wbContinue = ViewBindings.findChildViewById(rootView, id);
            if (wbContinue == null) {
                break missingId;
            }
            // wbContinue becomes actionButton and wbTier becomes containerView, so getApplyButton
            // returns the continue button in this variant.
            return new WalletStateBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, cpiTier, tvTier, tvTitleText, tvSubtitleText, wbContinue, wbTier);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The names the asset picker (variant 0) and the tier popup (variant 1) read the views by.
    public AppCompatRadioButton getCoinsRadioButton() {
        // Casts titleView, which is a radio button only in variant 0; in variant 1 it holds the
        // title TextView.
        return (AppCompatRadioButton) titleView;
    }

    public AppCompatRadioButton getActivityRadioButton() {
        return (AppCompatRadioButton) subtitleView;
    }

    public ConstraintLayout getClCoinsButton() {
        return contentLayout;
    }

    /**
     * Returns the same field as getCpiTier, which holds a different view in each variant.
     */
    public View getClActivityButton() {
        return progressView;
    }

    public WallaceButton getApplyButton() {
        return actionButton;
    }

    public TextView getTvTier() {
        return amountView;
    }

    public View getCpiTier() {
        return progressView;
    }
}
