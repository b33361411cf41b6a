/*
 * Koin definition that builds DebugLocationViewModel, taking its four constructor dependencies by
 * type from the scope and ignoring parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presentation.debug_location.DebugLocationViewModel

object DebugLocationViewModelDefinition : Function2<Scope, ParametersHolder, DebugLocationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DebugLocationViewModel {
        return DebugLocationViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
