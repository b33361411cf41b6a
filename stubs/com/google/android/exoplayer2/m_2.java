// Stands for ExoPlayer's Format as an obfuscated build names it (m_2), as the merged
// app.tasks.DrmTaskRunnable passes it to a8.q.B; none of its members are used.
package com.google.android.exoplayer2;

public final class m_2 {
}
