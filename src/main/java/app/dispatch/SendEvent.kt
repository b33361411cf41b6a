package app.dispatch

import com.zalnera.wallace.data.model.WTransaction
import core.base.BaseFlagHolder

/** What the send screen does next, as its view model and its own callbacks post it. */
sealed class SendEvent : BaseFlagHolder() {
    class AddressSelected(val address: String) : SendEvent()
    class LoadDataError : SendEvent()
    class OpenBuyAccountSelector : SendEvent()
    class OpenScanQr : SendEvent()
    class OpenTransactionDetail(val transaction: WTransaction) : SendEvent()
    class OpenWebExplorer(val url: String) : SendEvent()
    class RequestCameraPermission : SendEvent()
    class SetAmount(val amount: String) : SendEvent()
    class ShowError(val throwable: Throwable, val txHash: String) : SendEvent()
}
