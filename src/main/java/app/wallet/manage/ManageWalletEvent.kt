/*
 * Event types carried by ManageWalletViewModel.events: MethodSelected with a MethodName, or a
 * data-less Dismissed.
 */
package app.wallet.manage

import com.zalnera.wallace.data.model.presentation.MethodName
import core.base.BaseFlagHolder

sealed class ManageWalletEvent : BaseFlagHolder() {
    class MethodSelected(val methodName: MethodName) : ManageWalletEvent()
    class Dismissed : ManageWalletEvent()
}
