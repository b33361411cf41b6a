/*
 * Creates a HomeTriggersViewModel backed by the balance repository and the location update
 * control, both taken from the scope. Call parameters are not read.
 */
package app.di2

import app.filter.HomeTriggersViewModel
import app.repository.BalanceRepository
import com.zalnera.wallace.service.LocationUpdateControl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MapViewModelDefinition : Function2<Scope, ParametersHolder, HomeTriggersViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): HomeTriggersViewModel {
        val balanceRepository: BalanceRepository = scope.get()
        // Other definitions here also resolve LocationUpdateControl; whether they share one
        // instance depends on how that type is registered.
        val locationService: LocationUpdateControl = scope.get()

        return HomeTriggersViewModel(
            balanceRepository,
            locationService
        )
    }
}
