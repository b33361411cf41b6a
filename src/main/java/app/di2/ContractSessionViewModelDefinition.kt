/*
 * Wires a RewardsLocationViewModel to the rewards repository and the location error notifier, both
 * resolved from the scope. It takes no call parameters.
 */
package app.di2

import app.location.LocationErrorNotifier
import app.repository.RewardsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsLocationViewModel

object ContractSessionViewModelDefinition : Function2<Scope, ParametersHolder, RewardsLocationViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): RewardsLocationViewModel {
        // Each get() throws if its type has no definition visible from this scope, and then no
        // view model is built.
        val repository: RewardsRepository = scope.get()
        val errorNotifier: LocationErrorNotifier = scope.get()

        return RewardsLocationViewModel(
            repository,
            errorNotifier
        )
    }
}
