/*
 * Logs that a balance's detail screen opened, tagged with the coin name, then looks up the full
 * currency by the balance's symbol.
 */
package app.filter

import android.os.Bundle
import app.logging.Analytics
import com.zalnera.wallace.data.model.WGlobalCurrencyBalance

suspend fun currencySelectedCoroutine(balance: WGlobalCurrencyBalance, walletViewModel: WalletViewModel) {
    run {
        val name = balance.globalCurrencyName
        val params = Bundle().apply {
            putString("COIN", name)
        }
        Analytics.events.sendEvent("WALLET_OPEN_DETAIL", params)
    }

    val currency = walletViewModel.currencyRepository.getWGlobalCurrency(balance.globalCurrencySymbol)
    // A null lookup posts nothing; otherwise the balance's formatted and fiat amounts go out with
    // the currency.
    currency?.let {
        walletViewModel.mutableEvents.postValue(WalletEvent.GlobalCurrencyClick(balance.formattedBalance, balance.fiatBalance, balance.globalCurrencySymbol, it))
    }
}
