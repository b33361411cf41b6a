// Stands for Play services' location service interface (internal) as the merged
// activity-recognition call of app.ui.binding.InAppMessageTag asks it for transition updates.
package recognition;

import android.app.PendingIntent;

import activity.TransitionRequest;
import calls.StatusCallback;

public interface ClientHolder {
    void requestTransitionUpdates(TransitionRequest request, PendingIntent pendingIntent, StatusCallback callback);
}
