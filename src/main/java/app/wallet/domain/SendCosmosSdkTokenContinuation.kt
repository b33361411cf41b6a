/*
 * Holds the saved locals, last resumed result and label for a suspended
 * SendUseCase.sendCosmosSdkToken call, and subclasses the stdlib-internal ContinuationImpl, which
 * the file-level Suppress allows. invokeSuspend re-enters sendCosmosSdkToken with null for every
 * argument, so the call's state must come from this object's fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.domain

import android.os.Parcelable
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WNetwork
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SendCosmosSdkTokenContinuation(
    val owner: SendUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var input: Any? = null
    var fee: Parcelable? = null
    var transaction: Any? = null
    var memo: String? = null
    var currency: WCurrency? = null
    var network: WNetwork? = null
    var address: String? = null
    var wallet: Any? = null
    var credentials: Any? = null
    var request: Any? = null
    var signedTransaction: Any? = null
    /**
     * Overwritten by each invokeSuspend call before sendCosmosSdkToken is re-entered.
     */
    var result: Result<Any?> = Result.success(null)
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, e.g. label 1 becomes 0x80000001.
        label = label or Integer.MIN_VALUE
        return owner.sendCosmosSdkToken(
            null, null, null, null, null,
            null, null, null, null, null, this
        )
    }
}
