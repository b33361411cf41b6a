/*
 * Koin definition for DetailViewModel that combines a caller-supplied id with four dependencies
 * resolved from the scope.
 */
package app.di2

import app.callbacks.DetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailViewModelDefinition : Function2<Scope, ParametersHolder, DetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DetailViewModel {
        // The id must be passed as the first element of parametersOf and must be a String,
        // otherwise resolution fails.
        val (id: String) = params
        return DetailViewModel(id, scope.get(), scope.get(), scope.get(), scope.get())
    }
}
