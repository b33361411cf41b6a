// ExoPlayer's Util.SDK_INT under the name the merged app.ui.binding.NetworkFilterItemBinding reads
// it by.
package mediautil;

import com.google.android.exoplayer2.util.Util;

public final class DeviceInfo {
    public static final int SDK_INT = Util.SDK_INT;

    private DeviceInfo() {
    }
}
