// Stands for ExoPlayer's DecoderReuseEvaluation as an obfuscated build names it (k6.g_2), as the
// merged app.tasks.DrmTaskRunnable passes it to a8.q.B; none of its members are used.
package k6;

public final class g_2 {
}
