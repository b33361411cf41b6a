/*
 * Creates the ConnectivityMonitor and resolves both its executor and its RemoteLog from the Koin
 * scope, so those two definitions must also be registered.
 */
package app.di2

import app.location.ConnectivityMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [ConnectivityMonitor].
 */
object DataSourceDefinition : Function2<Scope, ParametersHolder, ConnectivityMonitor?> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConnectivityMonitor? {
        return ConnectivityMonitor(
            appExecutor = scope.get(),
            remoteLog = scope.get(),
        )
    }
}
