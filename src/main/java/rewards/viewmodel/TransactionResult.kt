package rewards.viewmodel

import com.zalnera.wallace.data.model.WTransaction
import core.base.BaseFlagHolder

/** How a rewards claim ended: an error before it was sent, a rejection, or the sent transaction. */
sealed class TransactionResult : BaseFlagHolder() {
    class Error(val throwable: Throwable) : TransactionResult()

    class Rejected(val throwable: Throwable) : TransactionResult()

    class Success(val transaction: WTransaction) : TransactionResult()

    // Asked for by the screen's "know more" link, which opens the claim FAQ.
    class Pending : TransactionResult()
}
