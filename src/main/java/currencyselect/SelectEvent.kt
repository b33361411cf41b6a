/*
 * Selections handed from the view model to the selection screen's handler, one per purpose.
 * Receive and send carry a nullable address, and the handler starts nothing when it is null.
 */
package currencyselect

import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import core.base.BaseFlagHolder

sealed class SelectEvent: BaseFlagHolder() {
    class ReceiveSelected(val address: WAddress?): SelectEvent()
    class SendSelected(
        val address: WAddress?,
        val currency: WGlobalCurrency?,
        val network: WNetwork,
        val account: WAccount,
    ): SelectEvent()
    class SwapSelected(
        val network: WNetwork,
        val account: WAccount,
        val currency: WGlobalCurrency?,
    ): SelectEvent()
}
