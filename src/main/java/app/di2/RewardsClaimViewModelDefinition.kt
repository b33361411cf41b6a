/*
 * Creates a RewardsClaimViewModel from one RewardsClaim definition parameter plus repositories,
 * the location update control and the claim use case, all resolved from the Koin scope.
 */
package app.di2

import com.zalnera.wallace.data.model.RewardsClaim
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsClaimViewModel

/**
 * Koin viewModel definition for [RewardsClaimViewModel].
 * The first definition parameter is the [RewardsClaim].
 */
object RewardsClaimViewModelDefinition : Function2<Scope, ParametersHolder, RewardsClaimViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RewardsClaimViewModel {
        // The claim must be the first definition parameter and is cast to RewardsClaim. If the
        // view model is requested without parameters, there is nothing to destructure and creation
        // fails.
        val (rewardClaim: RewardsClaim) = params
        return RewardsClaimViewModel(
            inputRewardsClaim = rewardClaim,
            rewardsRepository = scope.get(),
            networkRepository = scope.get(),
            currencyRepository = scope.get(),
            locationUpdateControl = scope.get(),
            claimRewardsUseCase = scope.get()
        )
    }
}
