// kotlinx-coroutines' GlobalScope under the name the merged app.tasks.ActionRunnable2 launches the
// paged repository's first-page refresh in.
package coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class AppScope {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private AppScope() {
    }
}
