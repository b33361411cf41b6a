/*
 * Holds the state of a Transak purchase page. It builds the widget URL once, at construction, and
 * publishes it on urlLiveData. The screen and the timer and retry helpers drive stateLiveData,
 * loadingState and retrying. Any running timerJob is cancelled when the view model is cleared.
 */
package app.wallet.manage

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.utils.Keys
import com.zalnera.wallace.utils.RemoteHosts
import kotlinx.coroutines.Job

class BuyTransakViewModel(
    val symbol: String,
) : BaseViewModel() {

    internal var timerJob: Job? = null

    internal val urlLiveData = MutableLiveData<String?>()

    internal val loadingState = DistinctLiveData<Boolean?>(false)
    /**
     * This is the same object as loadingState, so anything observed through one is seen through
     * the other.
     */
    internal val loadingLiveData: DistinctLiveData<Boolean?> = loadingState

    internal val stateLiveData = MutableLiveData<TransakState>()

    internal var retrying = false

    internal var transakUrl: String? = buildUrl()

    /**
     * This block has to come after transakUrl, because Kotlin runs property initializers and init
     * blocks in textual order. Above it, the block would publish null.
     */
    init {
        urlLiveData.value = transakUrl
    }

    override fun onCleared() {
        timerJob?.let {
            if (it.isActive)
                it.cancel()
        }
        super.onCleared()
    }

    internal fun buildUrl(): String {
        val builder = StringBuilder(RemoteHosts.url("https://global.transak.com/"))
        builder.append("?")
        builder.append("apiKey=", Keys.proTransakKey())
        builder.append("&")
        // A comma-separated list of networks.
        builder.append("networks=", "POLYGON,BSC,ETHEREUM")
        builder.append("&", "redirectURL=", "https://wallet.example", "&")
        builder.append("defaultPaymentMethod=", "credit_debit_card", "&")
        builder.append("hideMenu=", "true", "&")
        builder.append("themeColor=", "235364")

        // An empty symbol leaves out the currency parameter. With "ETH", the URL ends in
        // "themeColor=235364&cryptoCurrencyCode=ETH".
        if (symbol.isNotEmpty()) {
            builder.append("&")
            builder.append("cryptoCurrencyCode=")
            builder.append(symbol)
        }

        return builder.toString()
    }
}
