// Stands for ExoPlayer 2.19.1's SampleQueue as the merged app.tasks.TypedProcessor reads it: its
// shared sample metadata (private in the served library), whose DRM session reference is released
// when the metadata is dropped.
package source;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class SampleQueue {
    public static final class SharedSampleMetadata {
        public final DrmSessionManager.DrmSessionReference drmSessionReference;

        public SharedSampleMetadata(DrmSessionManager.DrmSessionReference drmSessionReference) {
            this.drmSessionReference = drmSessionReference;
        }
    }

    private SampleQueue() {
    }
}
