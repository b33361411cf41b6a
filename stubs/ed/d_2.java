// Stands for Firebase Performance's application process state (ed.d_2 in an obfuscated build) as
// the merged app.tasks.GaugeTaskRunnable passes it on; none of its members are used.
package ed;

public final class d_2 {
}
