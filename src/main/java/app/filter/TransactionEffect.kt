/*
 * Transaction screen effects: show a hash, open a URL, or show a receipt.
 */
package app.filter

import core.base.BaseFlagHolder

sealed class TransactionEffect: BaseFlagHolder() {
    class ShowTxHash(val txHash: String) : TransactionEffect()
    class OpenUrl(val url: String) : TransactionEffect()
    class ShowReceipt(val txHash: String?) : TransactionEffect()
}
