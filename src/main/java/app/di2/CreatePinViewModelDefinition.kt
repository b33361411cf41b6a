/*
 * Creates a CreatePinViewModel whose mode comes from the caller and whose config and wallet
 * repositories come from the Koin scope.
 */
package app.di2

import app.repository.ConfigRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.pin.CreatePinViewModel

object CreatePinViewModelDefinition : Function2<Scope, ParametersHolder, CreatePinViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): CreatePinViewModel {
        // The CreatePinConfigurationType must be the first parameter passed when the view model is
        // requested. Without it, elementAt fails before any dependency is resolved.
        val type: CreatePinConfigurationType = parms.elementAt(0, CreatePinConfigurationType::class)
        val configRepository: ConfigRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()


        return CreatePinViewModel(
            type,
            configRepository,
            walletRepository
        )
    }
}
