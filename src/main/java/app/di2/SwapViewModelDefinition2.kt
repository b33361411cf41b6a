/*
 * Builds a RewardsOnboardAccountViewModel for one onboarding flow. The caller supplies the
 * onboarding kind and a referral view model. The wallet retriever, the user-restore and
 * main-account use cases, the rewards repository and the location control come from the Koin
 * scope.
 */
package app.di2

import app.repository.RewardsRepository
import app.wallet.domain.RestoreRewardsUserUseCase
import app.wallet.domain.SetRewardsMainAccountUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.service.LocationUpdateControl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsOnboardAccountViewModel
import rewards.viewmodel.RewardsOnboardReferralViewModel2

object SwapViewModelDefinition2 : Function2<Scope, ParametersHolder, RewardsOnboardAccountViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): RewardsOnboardAccountViewModel {
        // Index 0 must be an OnboardKind and index 1 a RewardsOnboardReferralViewModel2. A missing
        // or mistyped parameter stops construction here, before any scope lookup.
        val kind: RewardsOnboardAccountViewModel.OnboardKind =
            parms.elementAt(0, RewardsOnboardAccountViewModel.OnboardKind::class)
        val referral: RewardsOnboardReferralViewModel2 = parms.elementAt(1, RewardsOnboardReferralViewModel2::class)
        val walletRetriever: WallaceWalletRetriever = scope.get()
        val restoreRewardsUserUseCase: RestoreRewardsUserUseCase = scope.get()
        val rewardsRepository: RewardsRepository = scope.get()
        val locationService: LocationUpdateControl = scope.get()
        val setRewardsMainAccountUseCase: SetRewardsMainAccountUseCase = scope.get()

        // The two call parameters come first in the constructor, followed by the five scope
        // dependencies in the order they were fetched.
        return RewardsOnboardAccountViewModel(
            kind,
            referral,
            walletRetriever,
            restoreRewardsUserUseCase,
            rewardsRepository,
            locationService,
            setRewardsMainAccountUseCase
        )
    }
}
