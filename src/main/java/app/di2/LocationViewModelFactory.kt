/*
 * Builds a LocationViewModel. It first resolves a config repository, two wallet use cases and the
 * location update control into locals, then passes them to the constructor together with two
 * further values taken from the scope.
 */
package app.di2

import com.zalnera.wallace.service.LocationUpdateControl
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.RegenerateAccountIndexUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.ConfigRepository
import startup.LocationViewModel

/**
 * Koin definition that creates a [LocationViewModel] from resolved dependencies.
 */
object LocationViewModelFactory : Lambda<LocationViewModel>(2), (Scope, ParametersHolder) -> LocationViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LocationViewModel {
    // The update control is resolved before the remaining use cases.
    val configRepository: ConfigRepository = scope.get()
    val loadConfigData: LoadConfigDataUseCase = scope.get()
    val regenerateAccountIndex: RegenerateAccountIndexUseCase = scope.get()
    // This is resolved fourth, after the three locals above. The two unnamed constructor arguments
    // below are resolved only after it, while the constructor call's arguments are evaluated.
    val locationUpdateControl: LocationUpdateControl = scope.get()
    return LocationViewModel(
      configRepository,
      loadConfigData,
      regenerateAccountIndex,
      scope.get(),
      scope.get(),
      locationUpdateControl,
    )
  }
}
