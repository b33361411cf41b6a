// Stands for ExoPlayer 2.19.1's DrmSessionEventListener as an obfuscated build names it (c_2), with
// its event dispatcher (a_2: the window index a and media period b it reports with), for the
// merged listener lambdas of app/tasks and app.popup2.TaskRunnable. b0 (window, period, error) is
// onDrmSessionManagerError and is handed to it; which two-argument listener calls g0 and j0 were
// can't be told from the merged code, so they are declared as they are called. Nothing of the app
// builds those lambdas.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface c_2 extends DrmSessionEventListener {
    void g0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void j0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    default void b0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        onDrmSessionManagerError(windowIndex, mediaPeriodId, error);
    }

    final class a_2 {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public a_2(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}
