package di

import app.di2.LocationUpdateControlFactory
import app.di2.findModules
import app.location.permissions.LocationPermissionsManager
import app.repository.RewardsRepository
import app.repository.SurveyRepository
import com.zalnera.wallace.service.LocationUpdateControl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The rewards feature: the location tracking control with its permissions manager, and the
 * rewards and survey repositories, which follow the control's upload address and user id.
 */
object FeatureModuleHolder {
    val featureModule: Module = module {
        single<LocationUpdateControl>(definition = LocationUpdateControlFactory)
        single { findModules(this, it) as LocationPermissionsManager }
        single { RewardsRepository(get(), get(), get<LocationUpdateControl>().uploadRewardsAddress) }
        single { SurveyRepository(get(), get(), get()) }
    }
}
