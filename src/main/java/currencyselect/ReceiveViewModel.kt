/*
 * Holds the address to show, set once at construction, plus a stream of ReceiveEvents for the
 * handler.
 */
package currencyselect

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.WAddress

class ReceiveViewModel(wAddress: WAddress): BaseViewModel() {
    val address = DistinctLiveData<WAddress>()
    val events = DistinctLiveData<ReceiveEvent>()

    init {
        this.address.value = wAddress
    }
}
