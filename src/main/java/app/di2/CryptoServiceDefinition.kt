package app.di2

import app.logging.RemoteLog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition that hands out the shared [RemoteLog].
 */
object CryptoServiceDefinition : Function2<Scope, ParametersHolder, RemoteLog> {
    /**
     * Returns whatever RemoteLog.get() gives. The scope and parameters are not used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RemoteLog.get()
}
