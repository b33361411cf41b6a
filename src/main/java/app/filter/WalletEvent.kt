/*
 * Events that WalletViewModel posts on its events LiveData, built on BaseFlagHolder. Six of them
 * expose their data as properties; search clear, menu and not-in-new-design carry none.
 */
package app.filter

import com.zalnera.wallace.data.model.BuyCryptoPlatform
import com.zalnera.wallace.data.model.FilterType
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WTransaction
import core.base.BaseFlagHolder

sealed class WalletEvent : BaseFlagHolder() {
    class BuyClick(buyCryptoPlatform: BuyCryptoPlatform) : WalletEvent()
    class TransactionClick(val wTransaction: WTransaction) : WalletEvent()
    class TransactionClaimClick(val wTransaction: WTransaction) : WalletEvent()
    class FilterClick(val filterType:FilterType) : WalletEvent()
    /**
     * The balance, its fiat value and the symbol arrive as ready-made strings, and the currency
     * may be null.
     */
    class GlobalCurrencyClick(val globalCurrencyFormattedBalance: String, val globalCurrencyFiatBalance: String, val globalCurrencySymbol: String, val globalCurrency: WGlobalCurrency?) : WalletEvent()
    class GlobalCurrencySelected(val globalCurrency: WGlobalCurrency) : WalletEvent()
    class WebLinkClick(val urlBlockExplorer: String) : WalletEvent()
    class SearchClearClick() : WalletEvent()
    class NotInNewDesignClick : WalletEvent()
    class MenuClick: WalletEvent()
}
