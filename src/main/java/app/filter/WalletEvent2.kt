/*
 * Wallet UI events: one carries text, one an error, one no data.
 */
package app.filter

import core.base.BaseFlagHolder

sealed class WalletEvent2 : BaseFlagHolder() {
    class WithTextEvent(val text: String) : WalletEvent2()
    class WithErrorEvent(val throwable: Throwable) : WalletEvent2()

    class EmptyWalletEvent : WalletEvent2()

}
