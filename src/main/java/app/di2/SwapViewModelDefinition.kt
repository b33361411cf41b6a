/*
 * Creates a GlobalCurrencyDetailViewModel from a string id and a WGlobalCurrency given as
 * definition parameters. It adds the Android context, three repositories and a wallet retriever
 * from the Koin scope.
 */
package app.di2

import app.currency.selector.GlobalCurrencyDetailViewModel
import com.zalnera.wallace.data.model.WGlobalCurrency
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [GlobalCurrencyDetailViewModel].
 * Definition parameters: currency id and global currency.
 */
object SwapViewModelDefinition : Function2<Scope, ParametersHolder, GlobalCurrencyDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GlobalCurrencyDetailViewModel {
        // The first parameter, a String, is passed on as globalCurrencySymbol. Because the casts
        // are positional, callers must use parametersOf(id, currency) in that order.
        val (currencyId: String, globalCurrency: WGlobalCurrency) = params
        return GlobalCurrencyDetailViewModel(
            globalCurrencySymbol = currencyId,
            context =  scope.androidContext(),
            globalCurrency = globalCurrency,
            currencyRepository = scope.get(),
            accountRepository = scope.get(),
            networkRepository = scope.get(),
            walletRetriever = scope.get()
        )
    }
}
