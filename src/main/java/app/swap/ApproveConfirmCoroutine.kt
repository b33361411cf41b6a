/*
 * Launches a coroutine on the SwapViewModel that submits a token allowance approval through
 * swapUseCase and, once a valid transaction hash comes back, reloads the swap configuration and
 * requotes the amount the user last typed. Fee values come from estimatedFees, and a missing gas
 * limit or price becomes zero. Every outcome ends by setting isLoading to false, and failures go
 * out through errorEvents as SwapEvent.ErrorState.
 */
package app.swap

import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import app.logging.CryptoUtils
import com.zalnera.wallace.utils.RemoteHosts
import java.math.BigInteger
import kotlinx.coroutines.launch

private const val TAG = "SwapViewModel"

fun SwapViewModel.confirmApprove() = launch {
    screenState.setValue(SwapViewModel.ScreenState.LOADING_CONFIG_DATA)
    // A missing config or token address yields an empty string, which is passed on as the token
    // address.
    val swapAddress = swapConfig?.fromWCurrency?.tokenAddress ?: ""
    // fromAddress must be non-null here or the coroutine throws. The fixed host is used only when
    // the network's node list is empty.
    val result = swapUseCase.approveAllowance(
        fromAddress = account,
        address = fromAddress!!,
        tokenAddress = swapAddress,
        network = network,
        weiAmount = BigInteger(estimatedFees.value?.estimatedGasLimit ?: "0"),
        gasPrice = estimatedFees.value?.gasPrice ?: BigInteger.ZERO,
        nodeUrl = network.nodeList.firstOrNull()
            ?: RemoteHosts.url("https://bsc.getblock.io/testnet/?api_key=YOUR_API_KEY")
    )
    when (result) {
        is WSuccess -> {
            // USe case approve to token for swap in process
            val approveHash = result.data
            // Both checks must pass. An empty or malformed hash becomes an
            // INVALID_SWAP_ALLOWANCE_HASH error that carries the hash.
            if (approveHash.isNotEmpty() && CryptoUtils.isValidTxHash(approveHash)) {
                logger.logDebug(TAG, "/////////////////////////////////////////")
                logger.logDebug(TAG, "Recalculate data after approve process...")
                logger.logDebug(TAG, "/////////////////////////////////////////")
                logger.logDebug(TAG, "Last in amount: $fromAmount")
                logger.logDebug(TAG, "Last out amount: $toAmount")
                // The config is reloaded before onAmountChanged, so the requote uses the pair's
                // freshly fetched config.
                fetchConfigData(fromCurrency, toCurrency)
                // The from-amount wins: the swap spends exactly it, and requoting it from the
                // to-amount (which holds the quote once a from-amount is typed) would change it.
                if (fromAmount.isNotEmpty()) {
                    onAmountChanged(fromAmount, true)
                } else if (toAmount.isNotEmpty()) {
                    onAmountChanged(toAmount, false)
                }
                isLoading.setValue(false)
            } else {
                val ex = WException(WException.Code.INVALID_SWAP_ALLOWANCE_HASH, approveHash)
                errorEvents.setValue(SwapEvent.ErrorState(ex))
                isLoading.setValue(false)
            }
        }
        is WError -> {
            errorEvents.setValue(SwapEvent.ErrorState(result.throwable))
            isLoading.setValue(false)
        }
    }
}
