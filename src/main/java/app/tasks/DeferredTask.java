/*
 * Runs one of four deferred UI or state actions against a target object, with the action chosen by
 * the id given at construction. The target's expected type depends on that id. Ids 0, 1 and 2 have
 * their own branches, and any other id treats the target as a ToggleView, so a mismatched target
 * fails with ClassCastException when the task runs.
 */
package app.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.wallace.presentation.main.HomeFragment;

import app.location.LocationErrorNotifier;
import app.location.LocationUploadQueue;
import com.zalnera.wallace.databinding.FragmentHomeBinding;
import controls.ToggleSet;
import controls.ToggleView;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    public final int id;
    /**
     * Must match the id: a SettingsHolder for 0, a HomeFragment for 1, a LocationErrorNotifier for
     * 2 and a ToggleView otherwise.
     */
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        int i2 = 1;
        switch (i) {
            case 0:
                ((SettingsHolder) this.target).settings.onQuery();
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                FragmentHomeBinding homeBinding = homeFragment.binding;
                if (homeBinding == null) {
                    // A null binding throws UninitializedPropertyAccessException before any view
                    // is touched.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SwipeRefreshLayout swipeRefreshLayout = homeBinding.swipeToRefreshLayout;
                int height = homeBinding.clAdvisorContainer.getHeight();
                // Moves the refresh spinner's resting offset below the header view.
                swipeRefreshLayout.setProgressViewOffset(true, 0, height);
                return;
            case 2:
                LocationErrorNotifier locationErrorNotifier = (LocationErrorNotifier) this.target;
                Intrinsics.checkNotNullParameter(locationErrorNotifier, "this$0");
                LocationErrorNotifier.LocationState locationState = locationErrorNotifier.getState();
                LocationErrorNotifier.LocationStatus status;
                // Holding the state's lock makes the check, the clear and the snapshot a single
                // step, so the published status is consistent; publishing happens after the lock
                // is released.
                synchronized (locationState) {
                    // The location's availability is the notifier's gpsEnabled flag.
                    if (!locationState.getGpsEnabled()) {
                        // Both literal comparisons are false, so an already-false flag throws only
                        // when LocationUploadQueue.addressWhitelisted is true; when it is false,
                        // the flag is simply set to false again.
                        if (!Intrinsics.areEqual("play", "pre") && !Intrinsics.areEqual("play", "dev")) {
                            if (!LocationUploadQueue.addressWhitelisted) {
                                i2 = 0;
                            }
                        }
                        if (i2 != 0) {
                            throw new IllegalStateException("Unexpected public location value already false!");
                        }
                    }
                    locationState.setGpsEnabled(false);
                    status = locationState.snapshot();
                }
                locationErrorNotifier.publishStatus(status);
                return;
            default:
                ToggleView toggleView = (ToggleView) this.target;
                ToggleSet toggleSet = toggleView.toggles;
                boolean z = toggleView.checked;
                // Both toggles take the view's checked state, so afterwards they match it and each
                // other.
                toggleSet.first.setChecked(z);
                toggleSet.second.setChecked(z);
                return;
        }
    }
}
