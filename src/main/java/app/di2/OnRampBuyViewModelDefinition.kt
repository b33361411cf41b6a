/*
 * Creates a BuyPlatformViewModel from the on-ramp purchase data given by the caller and the
 * WalletRepository held in the scope.
 */
package app.di2

import app.repository.WalletRepository
import app.wallet.buy.BuyPlatformViewModel
import com.zalnera.wallace.data.model.OnRampBuyData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnRampBuyViewModelDefinition : Function2<Scope, ParametersHolder, BuyPlatformViewModel> {

    override fun invoke(scope: Scope, parms: ParametersHolder): BuyPlatformViewModel {
        // The OnRampBuyData must be passed as the first call parameter.
        val data: OnRampBuyData = parms.elementAt(0, OnRampBuyData::class)
        val repository: WalletRepository = scope.get()

        return BuyPlatformViewModel(
            data,
            repository
        )
    }
}
