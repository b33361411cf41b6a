/*
 * Runs the Callable and resumes the continuation with its result, or with the throwable it raised,
 * so the suspended caller gets one or the other.
 */
package app.tasks

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.Callable

class ExecuteJob<V>(
    private val callable: Callable<V>,
    private val deferred: CancellableContinuation<V?>
) {
    operator fun invoke() {
        try {
            deferred.resumeWith(Result.success(callable.call()))
        } catch (throwable: Throwable) {
            deferred.resumeWith(Result.failure(throwable))
        }
    }
}
