/*
 * Events for the account selection screen; Finished marks a completed import.
 */
package app.wallet.load

import core.base.BaseFlagHolder

sealed class ImportWalletEvent : BaseFlagHolder() {
    class Finished : ImportWalletEvent()
}
