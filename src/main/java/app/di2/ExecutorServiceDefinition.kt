/*
 * Builds the AppExecutor pair: a cached thread pool for background work and a MainThreadExecutor
 * for main-thread work.
 */
package app.di2

import app.location.AppExecutor
import app.location.MainThreadExecutor
import java.util.concurrent.Executors
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [AppExecutor], backed by a cached thread pool.
 */
object ExecutorServiceDefinition: Function2<Scope, ParametersHolder, AppExecutor> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppExecutor {
        // Each invoke creates a fresh cached pool. The pool starts threads on demand and lets idle
        // ones end after sixty seconds.
        return AppExecutor(
            backgroundExecutor = Executors.newCachedThreadPool(),
            mainExecutor = MainThreadExecutor()
        )
    }
}
