/*
 * Immutable holder for a list screen: a nested HeaderBinding, a RecyclerView and an empty-state
 * TextView; the ConstraintLayout parent argument is not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {

    public final HeaderBinding header;

    public final RecyclerView listView;

    public final TextView emptyView;

    public ListScreenBinding(
        ConstraintLayout parentLayout,
        HeaderBinding header,
        RecyclerView listView,
        TextView emptyView
    ) {
        this.header = header;
        this.listView = listView;
        this.emptyView = emptyView;
    }
}
