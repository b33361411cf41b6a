/*
 * Creates a FiatCurrencySelectorViewModel from two call parameters: the list of fiat currencies to
 * offer and the one currently selected.
 */
package app.di2

import app.wallet.buy.FiatCurrencySelectorViewModel
import com.zalnera.wallace.data.model.FiatCurrency
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FiatListViewModelDefinition : Function2<Scope, ParametersHolder, FiatCurrencySelectorViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): FiatCurrencySelectorViewModel {
        // Only the ArrayList class is checked at runtime. Its element type is erased, so callers
        // must pass FiatCurrency items.
        val list: java.util.ArrayList<FiatCurrency> = parms.elementAt(0, java.util.ArrayList::class)
        val currency: FiatCurrency = parms.elementAt(1, FiatCurrency::class)

        return FiatCurrencySelectorViewModel(
            list, currency
        )
    }
}
