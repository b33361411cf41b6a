/*
 * Builds a SwapCurrencySelectorViewModel from four positional definition parameters plus a
 * currency repository resolved from the Koin scope. Callers must pass the selector type, the
 * selected currency, the excluded currency and then the network.
 */
package app.di2

import app.swap.SwapCurrencySelectorViewModel
import com.zalnera.wallace.data.model.SwapCurrencySelectorType
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [SwapCurrencySelectorViewModel].
 * Definition parameters: selector type, selected currency, excluded currency and network.
 */
object CurrencySelectorViewModelDefinition : Function2<Scope, ParametersHolder, SwapCurrencySelectorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SwapCurrencySelectorViewModel {
        // Destructuring reads the parameters by position and casts each one to its declared type.
        // For example, parametersOf(type, a, b, net) makes a the from currency and b the to
        // currency.
        val (fromCurrencySelected: SwapCurrencySelectorType, currencySelected: WGlobalCurrency,
            currencyExcluded: WGlobalCurrency, network: WNetwork) = params
        return SwapCurrencySelectorViewModel(
            initialSelectType = fromCurrencySelected,
            initialFromCurrency = currencySelected,
            initialToCurrency = currencyExcluded,
            currencyRepository = scope.get(),
            network = network
        )
    }
}
