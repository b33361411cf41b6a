/*
 * Holds the state for picking an on-ramp platform, all of it derived once from the OnRampBuyData
 * given at construction. Each platform's entry is looked up by its platform id, and the summary
 * joins the fiat quantity and symbol. Choosing Simplex raises the loading flag and runs
 * simplexButtonClick in a coroutine. Navigation reaches the screen as PlatformSelectorEvent values
 * on eventChannel, which PlatformSelectorEventHandler turns into activities.
 */
package app.wallet.buy

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.WalletRepository
import com.zalnera.wallace.utils.RemoteHosts
import com.zalnera.wallace.data.model.BuyCryptoPlatform
import com.zalnera.wallace.data.model.OnRampBuyData
import com.zalnera.wallace.data.model.WGlobalCurrency
import core.base.BaseFlagHolder
import kotlinx.coroutines.launch

class BuyPlatformViewModel(
    val onRampBuyData: OnRampBuyData,
    internal val walletRepository: WalletRepository
) : BaseViewModel() {
    val eventChannel = MutableLiveData<PlatformSelectorEvent>()

    val isLoading = DistinctLiveData(false)
    /**
     * firstOrNull leaves the value null when the data has no entry for that platform; if there are
     * duplicates, only the first is used.
     */
    val rampPlatform =
        DistinctLiveData(onRampBuyData.onRampPlatforms.firstOrNull { it.platform == BuyCryptoPlatform.RAMP.platform })
    val transakPlatform =
        DistinctLiveData(onRampBuyData.onRampPlatforms.firstOrNull { it.platform == BuyCryptoPlatform.TRANSAK.platform })
    val simplexPlatform =
        DistinctLiveData(onRampBuyData.onRampPlatforms.firstOrNull { it.platform == BuyCryptoPlatform.SIMPLEX.platform })
    val globalCurrency = DistinctLiveData(onRampBuyData.globalCurrency)
    /**
     * Example: a fiat quantity of 100 with symbol EUR gives "100 EUR".
     */
    val summaryText =
        DistinctLiveData("${onRampBuyData.fiatQuantity} ${onRampBuyData.fiatCurrency.symbol}")
    val account = DistinctLiveData(onRampBuyData.account)
    /**
     * Holds the inner network field of the buy data's network, not the network object itself.
     */
    val network = DistinctLiveData(onRampBuyData.network.network)

    // The names the screen observes the state by.
    val isLoadingLive = isLoading
    val accountLive = account
    val globalCurrencyLive = globalCurrency
    val simplexPlatformLive = simplexPlatform

    /**
     * The Simplex button. The loading flag is raised here; simplexButtonClick clears it once the
     * payment request is answered.
     */
    fun onSimplexSelected() {
        isLoading.value = true
        // Inside launch, `this` is the coroutine scope, so the view model is named explicitly.
        launch { simplexButtonClick(this@BuyPlatformViewModel) }
    }

    sealed class PlatformSelectorEvent : BaseFlagHolder() {
        class OpenTransakEvent(val currency: WGlobalCurrency) : PlatformSelectorEvent()
        class OpenSimplexEvent(val dataHtml: String) : PlatformSelectorEvent()
        /**
         * The URL is built afresh by RemoteHosts.url for each event instance.
         */
        class OpenRampEvent : PlatformSelectorEvent() {
            val rampUrl = RemoteHosts.url("https://ramp.network/buy/")
        }

        class ShowPlatformPickerEvent : PlatformSelectorEvent()
    }
}
