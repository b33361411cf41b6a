package app.di2

import app.filter.HomeViewModel
import app.filter.RewardsViewModel
import app.filter.SurveyViewModel
import app.wallet.domain.CreateRewardsUserUseCase
import app.wallet.domain.RestoreRewardsUserUseCase
import app.wallet.domain.SetRewardsProfilePictureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rewards.viewmodel.RewardsOnboardReferralViewModel
import rewards.viewmodel.RewardsOnboardReferralViewModel2
import rewards.viewmodel.RewardsOnboardViewModel

// The definitions AppModules and AppModules2 name and the first commit lacks whose classes follow
// the location tracking control (its upload address and user id), the survey repository, or the
// rewards onboarding's account step (built with the control).

object HomeViewModelFactory : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HomeViewModel(scope.get(), scope.get(), scope.get())
}

object SettingsViewModelFactory : (Scope, ParametersHolder) -> RewardsOnboardReferralViewModel2 {
    override fun invoke(scope: Scope, params: ParametersHolder) = RewardsOnboardReferralViewModel2()
}

/** The username step passes the chosen account and the onboarding's shared view model. */
object RewardsOnboardViewModelFactory : (Scope, ParametersHolder) -> RewardsOnboardViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        RewardsOnboardViewModel(params.component1(), params.component2())
}

/** The referral step passes the chosen account, the alias typed in and the shared view model. */
object RewardsOnboardReferralViewModelFactory : (Scope, ParametersHolder) -> RewardsOnboardReferralViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = RewardsOnboardReferralViewModel(
        params.component1(), params.component2(), params.component3(), scope.get(), scope.get(), scope.get()
    )
}

/** SurveyActivity passes the id of the survey to show. */
object SurveyViewModelFactory : (Scope, ParametersHolder) -> SurveyViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = SurveyViewModel(params.component1(), scope.get(), scope.get())
}

object RewardsViewModelFactory : (Scope, ParametersHolder) -> RewardsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        RewardsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

object MapDefinitionFactory : (Scope, ParametersHolder) -> CreateRewardsUserUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        CreateRewardsUserUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

object YearDefinitionFactory : (Scope, ParametersHolder) -> RestoreRewardsUserUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        RestoreRewardsUserUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

object HistoryDefinitionFactory : (Scope, ParametersHolder) -> SetRewardsProfilePictureUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SetRewardsProfilePictureUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
