// ExoPlayer's Assertions.checkState under the name the merged app.ui.binding.NetworkFilterItemBinding
// calls it by.
package mediautil;

import com.google.android.exoplayer2.util.Assertions;

public final class StateChecks {
    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    private StateChecks() {
    }
}
