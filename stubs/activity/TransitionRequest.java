// Stands for Play services' ActivityTransitionRequest as the merged activity-recognition call of
// app.ui.binding.InAppMessageTag passes it on: the served request.
package activity;

public final class TransitionRequest {
    public final com.google.android.gms.location.ActivityTransitionRequest request;

    public TransitionRequest(com.google.android.gms.location.ActivityTransitionRequest request) {
        this.request = request;
    }
}
