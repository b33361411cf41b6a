/*
 * Reacts to each scroll of the home screen's scroll view. It finds the last entry of the
 * fragment's items list that scrollY has passed and, from that entry's position, either hides the
 * collapsed balances list or fills it with that many placeholder entries and shows it.
 */
package app.filter;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zalnera.wallace.presentation.main.HomeFragment;

import com.zalnera.wallace.databinding.FragmentHomeBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class HomeScrollListener implements NestedScrollView.OnScrollChangeListener {
    /**
     * The fragment whose items, balancesAdapter and binding are read on every scroll event.
     */
    public final HomeFragment fragment;

    public HomeScrollListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView noName_0, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(noName_0, "<anonymous parameter 0>");
        // Offset of the section before the first one not yet scrolled past, or 0
        int lastIndex = 0;
        // Example: with items [0, 300, 700] and scrollY 450, the loop stops at i = 2 and lastIndex
        // becomes 300, so index is 1. If scrollY has passed every entry, the loop ends without a
        // break and lastIndex stays 0.
        for (int i = 0, length = this$0.items.size(); i < length; i++) {
            if (scrollY < this$0.items.get(i).intValue()) {
                if (i > 0) {
                    lastIndex = this$0.items.get(i - 1).intValue();
                }
                break;
            }
        }
        int index = this$0.items.indexOf(lastIndex);
        // When 0 is not in items, indexOf gives -1, which takes the else branch with an empty
        // range.
        if (index == 0) {
            this$0.balancesAdapter.submitList(CollectionsKt.emptyList());
            FragmentHomeBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_rvCollapsableBalances = binding.rvCollapsableBalances;
            Intrinsics.checkNotNullExpressionValue(view_rvCollapsableBalances, "binding.rvCollapsableBalances");
            // 8 is View.GONE, so the list is removed from the layout along with its content.
            view_rvCollapsableBalances.setVisibility(8);
        } else {
            // Each placeholder entry is a number from 0 to index - 1. A new list is submitted only
            // when the size changes, so small scrolls within one section do not resubmit.
            if (this$0.balancesAdapter.items.size() != CollectionsKt.toList(RangesKt.until(0, index)).size()) {
                this$0.balancesAdapter.submitList(CollectionsKt.toList(RangesKt.until(0, index)));
            }
            FragmentHomeBinding binding = this$0.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view_rvCollapsableBalances = binding.rvCollapsableBalances;
            Intrinsics.checkNotNullExpressionValue(view_rvCollapsableBalances, "binding.rvCollapsableBalances");
            // 0 is View.VISIBLE.
            view_rvCollapsableBalances.setVisibility(0);
        }
    }
}
