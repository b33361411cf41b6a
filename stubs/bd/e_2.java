// Stands for Firebase Performance's CPU gauge collector as an obfuscated build names it (bd.e_2),
// as the merged app.tasks.ActionRunnable (default kind) runs one collection with it: b(timer)
// reads one CPU metric and the list b keeps the readings. Performance isn't served, and the app's
// performance stand-in collects no gauges, so no reading is taken.
package bd;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class e_2 {
    public final ConcurrentLinkedQueue<ed.b_2> b = new ConcurrentLinkedQueue<>();

    public ed.b_2 b(dd.i_2 timer) {
        return null;
    }
}
