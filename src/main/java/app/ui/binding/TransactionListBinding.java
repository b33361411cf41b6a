/*
 * Holds the headline, item list and continue button of a transfer list screen; the root layout is
 * accepted but not kept.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class TransactionListBinding {

    public final TextView titleView;

    public final RecyclerView listView;

    public final WallaceButton actionButton;


    /**
     * Views are stored as passed, with no null checks.
     */
    public TransactionListBinding(ConstraintLayout rootView, TextView tvTransferHeadline, RecyclerView rvTransferItems, WallaceButton btContinueTransfer) {
        this.titleView = tvTransferHeadline;
        this.listView = rvTransferItems;
        this.actionButton = btContinueTransfer;
    }
}
