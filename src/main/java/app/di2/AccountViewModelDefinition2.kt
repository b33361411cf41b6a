/*
 * Creates a QuantitySelectorViewModel from three call-site parameters, plus a WalletRepository and
 * the Android context taken from the Koin scope.
 */
package app.di2

import app.repository.WalletRepository
import app.wallet.buy.QuantitySelectorViewModel
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object AccountViewModelDefinition2 : Function2<Scope, ParametersHolder, QuantitySelectorViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): QuantitySelectorViewModel {
        // Parameters are read by position, so callers must pass account, network and currency in
        // exactly this order. A missing index or a wrong type fails here.
        val account: WAccount = parms.elementAt(0, WAccount::class)
        val network: WNetwork = parms.elementAt(1, WNetwork::class)
        val currency: WGlobalCurrency = parms.elementAt(2, WGlobalCurrency::class)
        val walletRepository: WalletRepository = scope.get()
        // scope.androidContext() works only when an Android context was registered with Koin at
        // startup.
        return QuantitySelectorViewModel(
            account,
            network,
            currency,
            walletRepository,
            scope.androidContext()
        )
    }
}
