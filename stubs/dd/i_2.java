// Stands for Firebase Performance's Timer as an obfuscated build names it (dd.i_2), as the merged
// app.tasks.ActionRunnable hands it to a gauge collector; none of its members are used.
package dd;

public final class i_2 {
}
