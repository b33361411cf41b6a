// Stands for ExoPlayer's VideoSize as an obfuscated build names it (a8.r_2), as the merged
// app.tasks.ActionRunnable (kind 4) passes it to a8.q.c; none of its members are used.
package a8;

public final class r_2 {
}
