/*
 * Builds a PinViewModel set up by a caller-supplied PinConfigurationType, with the config and
 * wallet repositories resolved from the Koin scope.
 */
package app.di2

import app.repository.ConfigRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.pin.PinViewModel

object PinConfigurationViewModelDefinition : Function2<Scope, ParametersHolder, PinViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): PinViewModel {
        // Index 0 must be a PinConfigurationType. This is a different type from the
        // CreatePinConfigurationType used by the create-PIN definition.
        val type: PinConfigurationType = parms.elementAt(0, PinConfigurationType::class)
        val configRepository: ConfigRepository = scope.get()
        val walletRepository: WalletRepository = scope.get()

        return PinViewModel(type, configRepository, walletRepository)
    }
}
