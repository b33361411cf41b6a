/*
 * Launches a coroutine that runs the prepared swap only when isSwapReady() holds, and reports the
 * outcome through errorEvents, which carries both the successful transaction result and errors. A
 * success needs a non-empty hash and a swap transaction. It logs a debug line and an analytics
 * event, stores the transaction on the view model, and emits SwapEvent.TransactionResult. An error
 * result or an incomplete response sets swapAbility and approveState to RESET.
 */
package app.swap

import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import app.logging.Analytics
import java.math.BigInteger
import kotlinx.coroutines.launch

fun SwapViewModel.confirmSwap() = launch {
    if (isSwapReady()) {
        isLoading.setValue(true)
        // fromAddress, swapPerformData and swapConfig must be non-null here or the coroutine
        // throws. A missing gas limit is parsed from "0", and a non-numeric one throws
        // NumberFormatException.
        val result = swapUseCase.performSwap(
            fromAddress = account,
            address = fromAddress!!,
            swapData = swapPerformData!!,
            swapConfig = swapConfig!!,
            network = network,
            gasPrice = estimatedFees.value?.gasPrice
                ?: BigInteger.ZERO,
            gasLimit = BigInteger(estimatedFees.value?.estimatedGasLimit ?: "0")
        )
        when (result) {
            is WSuccess -> {
                // USe case swap in process
                val swapResponse = result.data
                if (swapResponse.hash.isNotEmpty() && swapResponse.swapTransaction != null) {
                    logger.logDebug(
                        "PerformSwapViewModel",
                        "SWAP hash ${swapResponse.hash}"
                    )
                    Analytics.events.logEvent(
                        "WALLET_SWAP_DONE",
                        null
                    ) // Swap was successful
                    // The response's transaction is wrapped and kept in transaction, and the let
                    // emits the event only for that non-null value.
                    transaction = WTransaction(swapResponse.swapTransaction!!)
                    transaction?.let {
                        errorEvents.setValue(
                            SwapEvent.TransactionResult(it)
                        )
                    }
                } else {
                    val ex = WException(WException.Code.INVALID_SWAP_USE_CASE_HASH, swapResponse.hash)
                    errorEvents.setValue(SwapEvent.ErrorState(ex))
                    swapAbility.setValue(SwapViewModel.SwapAbility.RESET)
                    approveState.setValue(SwapViewModel.ApproveStatus.RESET)
                }
                // isLoading is cleared on both success branches, but the RESET states are set only
                // when the response is incomplete.
                isLoading.setValue(false)
            }
            is WError -> {
                errorEvents.setValue(SwapEvent.ErrorState(result.throwable))
                isLoading.setValue(false)
                swapAbility.setValue(SwapViewModel.SwapAbility.RESET)
                approveState.setValue(SwapViewModel.ApproveStatus.RESET)
            }
        }
    } else {
        // When the swap is not ready, the missing data is reported without changing swapAbility or
        // approveState.
        val ex = WException(WException.Code.SWAP_PERFORM_USER_SOME_DATA_IS_MISSING)
        errorEvents.setValue(SwapEvent.ErrorState(ex))
        isLoading.setValue(false)
    }
}
