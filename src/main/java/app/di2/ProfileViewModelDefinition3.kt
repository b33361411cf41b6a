/*
 * Wires a RewardsHistoryViewModel to the rewards repository and an AppExecutor, both resolved from
 * the scope. Call parameters are not read.
 */
package app.di2

import app.location.AppExecutor
import app.repository.RewardsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsHistoryViewModel

object ProfileViewModelDefinition3 : Function2<Scope, ParametersHolder, RewardsHistoryViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): RewardsHistoryViewModel {
        val repository: RewardsRepository = scope.get()
        // The executor is looked up by type like any other dependency.
        val executor: AppExecutor = scope.get()

        return RewardsHistoryViewModel(
            repository,
            executor
        )
    }
}
