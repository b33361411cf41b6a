/*
 * Supplies a new EmptyViewModel on each invocation, using neither the scope nor any call
 * parameters.
 */
package app.di2

import common.EmptyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelDefinition : Function2<Scope, ParametersHolder, EmptyViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): EmptyViewModel {
        return EmptyViewModel()
    }
}
