/*
 * Supplies a RewardsBalanceViewModel whose only dependency is the RewardsRepository resolved from
 * the Koin scope. Nothing is taken from the call parameters.
 */
package app.di2

import app.repository.RewardsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsBalanceViewModel

object SessionViewModelDefinition : Function2<Scope, ParametersHolder, RewardsBalanceViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): RewardsBalanceViewModel {
        val repository: RewardsRepository = scope.get()

        return RewardsBalanceViewModel(
            repository
        )
    }
}
