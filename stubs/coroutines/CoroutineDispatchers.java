// kotlinx-coroutines' default (background) dispatcher under the name the merged
// app.tasks.ActionRunnable2 launches the paged repository's first-page refresh on.
package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher backgroundDispatcher = Dispatchers.getDefault();

    private CoroutineDispatchers() {
    }
}
