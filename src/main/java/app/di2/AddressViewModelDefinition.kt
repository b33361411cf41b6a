/*
 * Builds a ReceiveViewModel whose only input, wAddress, is the first caller parameter; the scope
 * is not used.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddressViewModelDefinition: Function2<Scope, ParametersHolder, currencyselect.ReceiveViewModel> = { _, parametersHolder: ParametersHolder ->
    currencyselect.ReceiveViewModel(
        wAddress = parametersHolder.component1(),
    )
}
