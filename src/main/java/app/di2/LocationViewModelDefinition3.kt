/*
 * Builds a RewardsProfileViewModel from the rewards repository, the location update control and
 * the profile picture use case, all resolved from the Koin scope.
 */
package app.di2

import app.repository.RewardsRepository
import app.wallet.domain.SetRewardsProfilePictureUseCase
import com.zalnera.wallace.service.LocationUpdateControl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsProfileViewModel

object LocationViewModelDefinition3 : Function2<Scope, ParametersHolder, RewardsProfileViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): RewardsProfileViewModel {
        val repository: RewardsRepository = scope.get()
        val locationService: LocationUpdateControl = scope.get()
        // The use case is itself resolved through Koin, so it needs its own definition where this
        // scope can see it.
        val profilePhotoUseCase: SetRewardsProfilePictureUseCase = scope.get()

        return RewardsProfileViewModel(
            repository,
            locationService,
            profilePhotoUseCase
        )
    }
}
