// Play services' Preconditions.checkNotNull under the name the merged app.ui.binding.InAppMessageTag
// calls it by.
package client;

import com.google.android.gms.common.internal.Preconditions;

public final class MapPreconditions {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    private MapPreconditions() {
    }
}
