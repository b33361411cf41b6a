package rewards.viewmodel

import app.popup2.BaseViewModel
import app.repository.RewardsRepository
import app.wallet.domain.SetRewardsProfilePictureUseCase
import com.zalnera.wallace.service.LocationUpdateControl

/**
 * The rewards profile screen's view model, built from the rewards repository, the tracking
 * control and the profile picture use case (LocationViewModelDefinition3); the screen's state,
 * events and picture handling come with that screen.
 */
class RewardsProfileViewModel(
    val rewardsRepository: RewardsRepository,
    val locationUpdateControl: LocationUpdateControl,
    val setProfilePictureUseCase: SetRewardsProfilePictureUseCase
) : BaseViewModel()
