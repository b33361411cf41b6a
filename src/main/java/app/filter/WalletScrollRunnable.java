/*
 * When run, places the wallet screen's pull-to-refresh indicator using the combined heights of the
 * top bar and header, so it must run after layout, when those heights are known.
 */
package app.filter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.wallace.presentation.main.WalletFragment;

import com.zalnera.wallace.databinding.FragmentWalletBinding;

import app.logging.AndroidUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WalletScrollRunnable implements Runnable {
    public final WalletFragment fragment;

    @Override
    public final void run() {
        WalletFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentWalletBinding binding = this$0.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SwipeRefreshLayout refreshLayout = binding.swipeRefresh;
        // Place the refresh indicator below the top bar and header
        int y = binding.topBar.getHeight() + binding.header.getHeight();
        // The end position is 64 dp, converted by AndroidUtils.dpToPx, below the start. For
        // example, a 100 px bar and a 200 px header give a start of 300 and an end of 300 plus
        // that conversion.
        int y2 = binding.topBar.getHeight() + binding.header.getHeight() + AndroidUtils.dpToPx(64);
        // The first argument, true, turns on the indicator's scaling.
        refreshLayout.setProgressViewOffset(true, y, y2);
    }

    public WalletScrollRunnable(WalletFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
