// Stands for Play services' binder-side status callback as the merged activity-recognition call of
// app.ui.binding.InAppMessageTag hands it to the service; it passes the status on.
package calls;

import com.google.android.gms.common.api.Status;

import callbacks.ResultStatusCallback;

public final class StatusCallback {
    private final ResultStatusCallback callback;

    public StatusCallback(ResultStatusCallback callback) {
        this.callback = callback;
    }

    public void onResult(Status status) {
        callback.onResult(status);
    }
}
