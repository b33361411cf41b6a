/*
 * Immutable holder for a list panel: a nested WalletToolbarBinding, a RecyclerView, an empty-state
 * text and a footer text. The ConstraintLayout parent given to the constructor is accepted but not
 * stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding {

    public final WalletToolbarBinding presenter;

    public final RecyclerView listView;

    public final TextView emptyView;

    public final TextView footerView;

    public ListPanelBinding(
        ConstraintLayout parentLayout,
        WalletToolbarBinding presenter,
        RecyclerView listView,
        TextView emptyView,
        TextView footerView
    ) {
        this.presenter = presenter;
        this.listView = listView;
        this.emptyView = emptyView;
        this.footerView = footerView;
    }
}
