/*
 * Creates a LocationPermissionViewModel from an OnboardKind definition parameter and three
 * dependencies resolved from the Koin scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.LocationPermissionViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel.OnboardKind

/**
 * Koin viewModel definition for [LocationPermissionViewModel].
 * The first definition parameter is the [OnboardKind].
 */
object TransferViewModelDefinition : Function2<Scope, ParametersHolder, LocationPermissionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LocationPermissionViewModel {
        val (onboardKind: OnboardKind) = params
        // The arguments are positional, so each scope.get call takes its type from the
        // constructor's second, third and fourth parameters. Reordering that constructor changes
        // what gets resolved.
        return LocationPermissionViewModel(
            onboardKind,
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
