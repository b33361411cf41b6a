package rewards.viewmodel

import java.math.BigInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [RewardsClaimViewModel.refreshEstimation].
 * Holds the values that the suspending estimation keeps between its steps.
 *
 * @param viewModel The [RewardsClaimViewModel] instance that runs the estimation
 * @param completion The continuation to be resumed after the estimation completes
 */
internal class RefreshEstimationContinuation(
    private val viewModel: RewardsClaimViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    lateinit var viewModelRef: RewardsClaimViewModel
    var estimation: BigInteger? = null
    lateinit var callerViewModel: RewardsClaimViewModel

    /**
     * Entry point for the suspended computation.
     * Stores the result and delegates to the refreshEstimation method in the ViewModel.
     *
     * @param result The result of the previous continuation step or the initial call
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The Result wrapper is stored as it is, without unwrapping, in an Any? field.
        this.result = result
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the step number in the lower
        // 31 bits; for example, label 1 becomes 0x80000001.
        label = label or Integer.MIN_VALUE
        // refreshEstimation receives this same object, so the fields above carry its values across
        // suspension points.
        return viewModel.refreshEstimation(this)
    }
}
