/*
 * Actions the receive screen requests: copying or sharing address text, or closing.
 */
package currencyselect

import core.base.BaseFlagHolder

sealed class ReceiveEvent: BaseFlagHolder() {
    class CopyAddress(val address: String): ReceiveEvent()
    class ShareAddress(val text: String): ReceiveEvent()
    class CloseReceive: ReceiveEvent()
}
