/*
 * Koin definition that constructs UploadStatistics with no arguments. How often it runs depends on
 * how it is registered.
 */
package app.di2

import app.location.UploadStatistics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StandaloneServiceDefinition : Function2<Scope, ParametersHolder, UploadStatistics> {
    override fun invoke(scope: Scope, params: ParametersHolder): UploadStatistics {
        return UploadStatistics()
    }
}
