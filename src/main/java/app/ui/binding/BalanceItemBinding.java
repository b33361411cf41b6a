/*
 * Holds the root and six child views of a wallet-balance list row, and builds one by inflating the
 * row layout and looking up each required child. Two constructors fill the same six section fields
 * with different view sets, and variant records which one was used. inflate must succeed in every
 * lookup; the first missing id ends construction with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.R;

import androidx.viewbinding.ViewBindings;

public final class BalanceItemBinding {

    /**
     * Set to 0 when built from the skeleton frames and 1 when built from the currency views that
     * inflate finds.
     */
    public final int variant;


    /**
     * The six sections are positional: their meaning depends on which constructor filled them.
     */
    public final View firstSection;

    public final View secondSection;

    public final View thirdSection;

    public final View fourthSection;

    public final View fifthSection;

    public final View sixthSection;

    public final ConstraintLayout rootLayout;

    public BalanceItemBinding(ConstraintLayout rootLayout, FrameLayout flSkeletonContainer, FrameLayout nftSkeletonBottom, FrameLayout shimmerTopRightLeft, FrameLayout shimmerTopRightRight, FrameLayout shimmerTopRight, FrameLayout shimmerTopRightBottomLeft) {
        variant = 0;
        this.rootLayout = rootLayout;
        this.firstSection = flSkeletonContainer;
        this.secondSection = nftSkeletonBottom;
        this.thirdSection = shimmerTopRightLeft;
        this.fourthSection = shimmerTopRightRight;
        this.fifthSection = shimmerTopRight;
        this.sixthSection = shimmerTopRightBottomLeft;
    }


    /**
     * Inflates without attaching to viewGroup, so the caller decides when the row is added to its
     * parent.
     */
    public static BalanceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup){
        View rootView = layoutInflater.inflate(R.layout.adapter_balance_wallet, viewGroup, false);
        int id;
        // Each lookup stores its id before searching; on a miss, break leaves the block with id
        // still naming the failed view, which the code after the block reports.
        missingId: {
            // The container must exist for the layout to be accepted, but it is not passed on to
            // the binding.
            id = R.id.cl_balance_container;
            ConstraintLayout clBalanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBalanceContainer == null) {
                break missingId;
            }

            id = R.id.iv_currency_icon;
            ImageView ivCurrencyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.tv_currency_balance;
            TextView tvCurrencyBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyBalance == null) {
                break missingId;
            }

            id = R.id.tv_currency_name;
            TextView tvCurrencyName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            id = R.id.tv_fiat_balance;
            TextView tvFiatBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFiatBalance == null) {
                break missingId;
            }

            id = R.id.tv_fiat_price;
            TextView tvFiatPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFiatPrice == null) {
                break missingId;
            }

            id = R.id.tv_fiat_price_change;
            TextView tvFiatPriceChange = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFiatPriceChange == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout whose top view is another type fails
            // here with ClassCastException.
            return new BalanceItemBinding((ConstraintLayout) rootView, ivCurrencyIcon, tvCurrencyBalance, tvCurrencyName, tvFiatBalance, tvFiatPrice, tvFiatPriceChange);
        }
        // getResourceName gives the full package:type/entry name, so a missing tv_fiat_price is
        // reported as ending in id/tv_fiat_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both variants return the same rootLayout, so the choice of constructor does not affect the
     * result.
     */
    public final ConstraintLayout getRootView() {
        switch (variant) {
            case 0:
            default:
                return this.rootLayout;
            case 1:
                return rootLayout;
        }
    }

    // The root as a generated binding names it (MainActivity sets it as its content view).
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    public BalanceItemBinding(ConstraintLayout rootLayout, ImageView ivCurrencyIcon, TextView tvCurrencyBalance, TextView tvCurrencyName, TextView tvFiatBalance, TextView tvFiatPrice, TextView tvFiatPriceChange) {
        variant = 1;
        this.rootLayout = rootLayout;
        this.firstSection = ivCurrencyIcon;
        this.secondSection = tvCurrencyBalance;
        this.thirdSection = tvCurrencyName;
        this.fourthSection = tvFiatBalance;
        this.fifthSection = tvFiatPrice;
        this.sixthSection = tvFiatPriceChange;
    }

}
