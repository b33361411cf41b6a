/*
 * Runs the Callable directly from a suspend call and lets its exceptions pass through.
 */
package app.tasks

import java.util.concurrent.Callable

class ExecuteCallable<V>(private val callable: Callable<V>) {

    @Throws(Throwable::class)
    suspend operator fun invoke(): V? {
        return callable.call()
    }
}
