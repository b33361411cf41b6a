/*
 * A sealed set of Transak screen states, each a new instance; only Redirect carries data, its URL.
 */
package app.wallet.manage

import core.base.BaseFlagHolder

internal sealed class TransakState: BaseFlagHolder() {
    class Redirect(val url: String): TransakState()
    class Retry: TransakState()
    class Loading: TransakState()
    class Failed: TransakState()
    class Ready : TransakState()
}
