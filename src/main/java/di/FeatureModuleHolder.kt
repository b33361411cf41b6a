package di

import app.di2.LocationUpdateControlFactory
import app.di2.findModules
import app.location.permissions.LocationPermissionsManager
import app.repository.RewardsRepository
import app.repository.SurveyRepository
import com.zalnera.wallace.service.LocationUpdateControl
import rewards.viewmodel.RewardsSurveyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The rewards feature: the location tracking control with its permissions manager, the rewards
 * and survey repositories, which follow the control's upload address and user id, and the
 * onboarding's survey step.
 */
object FeatureModuleHolder {
    val featureModule: Module = module {
        single<LocationUpdateControl>(definition = LocationUpdateControlFactory)
        single { findModules(this, it) as LocationPermissionsManager }
        single { RewardsRepository(get(), get(), get<LocationUpdateControl>().uploadRewardsAddress, get()) }
        single { SurveyRepository(get(), get(), get()) }
        // The onboarding's survey step, which no other module binds: its fragment passes the
        // referral, the chosen account, the alias and the onboarding's shared view model.
        viewModel { params ->
            RewardsSurveyViewModel(params.component1(), params.component2(), params.component3(), get(), params.component4(), get())
        }
    }
}
