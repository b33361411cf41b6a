/*
 * Koin definition for GamesViewModel, whose two constructor dependencies are resolved by type from
 * the scope.
 */
package app.di2

import app.filter.GamesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GamesViewModelDefinition : Function2<Scope, ParametersHolder, GamesViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GamesViewModel {
        return GamesViewModel(scope.get(), scope.get())
    }
}
