// Stands for the task completion that the merged activity-recognition call of
// app.ui.binding.InAppMessageTag reports to: Play services' TaskCompletionSource, whose result or
// ApiException a status sets.
package tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultCallback {
    public final TaskCompletionSource<Void> source;

    public ResultCallback(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    public void onStatus(Status status) {
        TaskUtil.setResultOrApiException(status, source);
    }
}
