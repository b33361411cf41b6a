/*
 * Holds the saved locals, quote, amounts, result and label for a suspended SwapUseCase.swap call.
 * The file-level Suppress lets it subclass the stdlib-internal ContinuationImpl. invokeSuspend
 * stores the resumed result and re-enters swap with null for all seven arguments, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import java.math.BigInteger

class SwapContinuation(
    val owner: SwapUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var useCase: SwapUseCase? = null
    var wallet: Any? = null
    var routes: List<*>? = null
    var fromToken: Any? = null
    var toToken: Any? = null
    var amount: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var quote: Any? = null
    var amountIn: BigInteger? = null
    var amountOut: BigInteger? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, e.g. label 2 becomes 0x80000002.
        label = label or Integer.MIN_VALUE
        return owner.swap(null, null, null, null, null, null, null, this)
    }
}
