/*
 * Estimates the network fee for a token approve operation and attaches a formatted fiat value to
 * it. It uses the caller's gas price, or fetches the standard one from NetworkRepository, and asks
 * SmartContractOperator for the estimate. On success, the fee is converted using the native
 * currency's price. On failure, the error message decides between retrying with a fresh gas price,
 * an insufficient-funds result, or the operator's own values. Any exception is logged and turned
 * into a generic error result.
 */
package app.wallet.domain

import app.logging.CurrencyFormatter
import app.logging.RemoteLog
import app.repository.NetworkRepository
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import java.math.BigInteger
import kotlinx.coroutines.delay

class ApproveFeeEstimator(
    private val networkRepository: NetworkRepository,
    private val smartContractOperator: SmartContractOperator
) : ApproveFeeContract {

    private val logger = RemoteLog()

    override suspend fun getEstimatedApproveFee(
        addressFrom: String,
        networkChainId: String,
        currency: WCurrency,
        spenderAddress: String,
        gasAddress: String,
        gasPriceWei: BigInteger?,
        retry: Int,
        valueUnits: String
    ): EstimatedOperationValues {

        return try {
            // A WError from the gas price lookup is rethrown, so the catch block below turns it
            // into the unexpected error result.
            val tmpSelectedGasPrice = gasPriceWei ?: when (val result = networkRepository.getAsyncGasPrices(networkChainId)) {
                is WError -> throw result.throwable
                is WSuccess -> result.data.standard
            }
            val approveOperationValues =
                smartContractOperator.getApproveEstimateFee(addressFrom, spenderAddress, gasAddress, tmpSelectedGasPrice, valueUnits)
            if (approveOperationValues.isValid()) {

                // estimatedFeeGas must be a numeric string; if it fails to parse, BigInteger
                // throws and the catch block returns the unexpected error values.
                val feeValue = BigInteger(approveOperationValues.estimatedFeeGas)
                val fiatFee = CurrencyFormatter.formatAmountWithOptions(feeValue, currency.nativeCurrency ?: currency, false, -1).toDouble()
                // The price follows the fee's unit: a native currency uses its own price, a token
                // uses its native currency's price, and a missing price is passed on as an empty
                // string.
                val currencyPrice = if (currency.isNativeCurrency) {
                    currency.price
                } else {
                    currency.nativeCurrency?.price
                }
                approveOperationValues.fiatFee = CurrencyFormatter.formatFiatPrice(fiatFee, currencyPrice ?: "")
                approveOperationValues
            } else {
                // A null message leaves nothing to classify, so the generic error comes back
                // carrying the gas price that was used.
                val errorMessage = approveOperationValues.message
                    ?: return unexpectedErrorValues.apply { gasPrice = tmpSelectedGasPrice }

                // Any of these three messages counts as a gas price too low for the block, which a
                // newly fetched price may cure.
                val gasPriceExceeded = errorMessage.contains("max fee per gas less than block base fee") ||
                        errorMessage.contains("fee cap less than block base fee") ||
                        errorMessage.contains("execution reverted")

                // Only retry when the gas price was not given by the caller, so a fresh one is fetched
                if (gasPriceExceeded && retry < 5 && gasPriceWei == null) {
                    // Starting from retry 0, the check passes for 0 through 4, so at most five
                    // more attempts follow, each one second apart; gasPriceWei is left out, so the
                    // contract's default applies.
                    delay(1000)
                    return getEstimatedApproveFee(
                        addressFrom, networkChainId, currency, spenderAddress, gasAddress, retry = retry + 1, valueUnits = valueUnits
                    )
                } else if (errorMessage.contains("insufficient funds for transfer")) {
                    insufficientFundsValues.apply { gasPrice = tmpSelectedGasPrice }
                } else {
                    approveOperationValues.apply { gasPrice = tmpSelectedGasPrice }
                }
            }
        } catch (e: Exception) {
            logger.logError(
                "EstimateFeeApproveUseCase",
                "getEstimateApproveFee fail for network $networkChainId" +
                        " currency $currency" +
                        " addressFrom $addressFrom" +
                        " addressTo $spenderAddress" +
                        " accountAddress $gasAddress ",
                e
            )
            // Unlike the null-message branch, this result is returned without a gasPrice.
            unexpectedErrorValues
        }
    }

    companion object {
        /**
         * Both getters build a new instance on every access, so the gasPrice set through apply
         * never carries over into later results.
         */
        private val insufficientFundsValues get() = EstimatedOperationValues("", "", null, 0, "insufficient funds for transfer")

        private val unexpectedErrorValues get() = EstimatedOperationValues("", "", null, 0, "unexpected_error")
    }
}
