package app.filter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.wallace.presentation.main.WalletFragment;

import app.ui.binding.FragmentWalletBinding;
import app.logging.AndroidUtils;

/**
 * Reads view heights when it runs, so it must run after layout. Before layout both heights are 0,
 * and the indicator would sit at 0 and 64 dp.
 */
public final class WalletScrollRunnable implements Runnable {
    public final WalletFragment fragment;

    @Override
    public final void run() {
        WalletFragment this$0 = this.fragment;
        int companion = WalletFragment.Companion;
        x8.b_2.o(this$0, "this$0");
        FragmentWalletBinding binding = this$0.binding;
        if (binding == null) {
            x8.b_2.H("binding");
            throw null;
        }
        SwipeRefreshLayout refreshLayout = binding.swipeRefresh;
        // Place the refresh indicator below the top bar and header
        int y = binding.topBar.getHeight() + binding.header.getHeight();
        // The end offset is 64 dp below the start. At 56 px + 200 px and density 2, the start is
        // 256 px and the end 384 px.
        int y2 = binding.topBar.getHeight() + binding.header.getHeight() + AndroidUtils.dpToPx(64);
        refreshLayout.o0 = true;
        refreshLayout.u0 = y;
        refreshLayout.v0 = y2;
        refreshLayout.F0 = true;
        refreshLayout.g();
        refreshLayout.c = false;
    }

    public WalletScrollRunnable(WalletFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
