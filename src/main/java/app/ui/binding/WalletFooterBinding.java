/*
 * Holds the views of one of three footer layouts in shared generic slots, and variant records
 * which constructor filled them. No getters exist, so callers read the public fields and must know
 * the variant to know what each one holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WalletFooterBinding {

    /**
     * Set to 0 for the summary layout, 1 for the guideline layout and 2 for the top-nav layout;
     * the values do not follow constructor order.
     */
    public final int variant;
    public final View actionView;

    public final View captionView;

    public final ConstraintLayout rootLayout;

    /**
     * Typed Object because it holds a nested binding in variant 0 and a TextView in variants 1 and
     * 2.
     */
    public final Object secondaryHolder;
    public final View contentView;
    public final View detailView;

    /**
     * The nested network filter binding goes to secondaryHolder; the root layout is the third
     * argument, not the first.
     */
    public WalletFooterBinding(LinearLayout llSummaryContainer, WallaceButton consumerItemTxSummaryButton, ConstraintLayout consumerUnifiedItemRoot, NetworkFilterItemBinding networkFilterItemContainer, RecyclerView rvTransactionTimeline, WallaceButton summaryAddNoteButton) {
        super();
        variant = 0;
        this.contentView = llSummaryContainer;
        this.actionView = consumerItemTxSummaryButton;
        this.rootLayout = consumerUnifiedItemRoot;
        this.secondaryHolder = networkFilterItemContainer;
        this.detailView = rvTransactionTimeline;
        this.captionView = summaryAddNoteButton;
    }

    public WalletFooterBinding(ConstraintLayout rootView, ConstraintLayout topNavLayout, AppCompatImageView captionView, TextView secondaryHolder, TextView detailView, WallaceButton actionView) {
        super();
        variant = 2;
        this.rootLayout = rootView;
        this.contentView = topNavLayout;
        this.captionView = captionView;
        this.secondaryHolder = secondaryHolder;
        this.detailView = detailView;
        this.actionView = actionView;
    }

    /**
     * Here actionView gets a TextView, the guideline becomes contentView and the last text becomes
     * detailView.
     */
    public WalletFooterBinding(ConstraintLayout addToWallet, Guideline rvCrypto, TextView switchWalletActionText, TextView insufficientBalanceWarning, TextView sendTxWarningText, TextView retrySendTxButton) {
        super();
        variant = 1;
        this.rootLayout = addToWallet;
        this.contentView = rvCrypto;
        this.actionView = switchWalletActionText;
        this.captionView = insufficientBalanceWarning;
        this.secondaryHolder = sendTxWarningText;
        this.detailView = retrySendTxButton;
    }
}
