// Stands for Play services' status callback (an internal binder callback) as the merged
// activity-recognition call of app.ui.binding.InAppMessageTag builds it around its task.
package callbacks;

import com.google.android.gms.common.api.Status;

import tasks.ResultCallback;

public final class ResultStatusCallback {
    private final ResultCallback resultCallback;

    public ResultStatusCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void onResult(Status status) {
        resultCallback.onStatus(status);
    }
}
