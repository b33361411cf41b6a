/*
 * Creates a SwapViewModel from four positional definition parameters, six dependencies resolved
 * from the Koin scope, and the Android context.
 */
package app.di2

import app.swap.SwapViewModel
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin viewModel definition for [SwapViewModel].
 * Definition parameters: network, account, source currency and initial target currency.
 */
object NetworkViewModelDefinition : Function2<Scope, ParametersHolder, SwapViewModel> {
    /**
     * androidContext() only works when the Koin application was started with an Android context;
     * otherwise creating this view model fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SwapViewModel {
        // Parameter order matters. For example, parametersOf(net, acct, a, b) gives a as
        // fromGlobalCurrency and b as toGlobalCurrency, and passing the currencies the other way
        // round swaps them.
        val (network: WNetwork, wallet: WAccount, fromCurrency: WGlobalCurrency, intialToCurrency: WGlobalCurrency) = params
        return SwapViewModel(
            networkRepository = scope.get(),
            currencyRepository = scope.get(),
            network = network,
            account = wallet,
            fromGlobalCurrency = fromCurrency,
            toGlobalCurrency = intialToCurrency,
            retrieveWallaceWalletUseCase = scope.get(),
            swapUseCase = scope.get(),
            estimateFeeApproveUseCase = scope.get(),
            estimateFeeSwapUseCase = scope.get(),
            context = scope.androidContext()
        )
    }
}
