/*
 * Creates a RewardsViewModel whose location update control and rewards repository both come from
 * the Koin scope. It reads no definition parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import wallet.menu.RewardsViewModel

/**
 * Koin viewModel definition for [RewardsViewModel].
 */
object LocationControlViewModelDefinition : Function2<Scope, ParametersHolder, RewardsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RewardsViewModel(
        locationUpdateControl = scope.get(),
        rewardsRepository = scope.get()
    )
}
