package app.callbacks

import core.base.BaseFlagHolder
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.presentation.MethodName

/*
 * Events of the account management screen, posted by ManageAccountViewModel.
 * The network passed to OpenNetworkAddress is not kept.
 */
sealed class ManageAccountEvent : BaseFlagHolder() {
    class Reset : ManageAccountEvent()
    /**
     * network is a plain parameter, not a property, so handlers cannot read it; the address
     * already matches it.
     */
    class OpenNetworkAddress(val walletName: String, val address: WAddress?, network: WNetwork, val account: WAccount) : ManageAccountEvent()
    class SelectMethod(val method: MethodName) : ManageAccountEvent()
}
