package app.wallet.domain

import app.logging.CurrencyFormatter
import app.logging.RemoteLog
import app.repository.AccountRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.SwapConfigData
import com.zalnera.wallace.data.model.SwapPerformData
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import java.math.BigInteger
import util.coinTypeForPath
import util.toHex
import wallet.core.jni.HDWallet

/**
 * The fee of the swap the swap screen is about to perform: the fee router's swap is estimated
 * from the account's key with the amounts of the calculated swap, and the fee priced in fiat the
 * way the approve fee is.
 */
class EstimateFeeSwapUseCase(
    private val walletRepository: WalletRepository,
    private val accountRepository: AccountRepository,
    private val networkRepository: NetworkRepository,
    private val smartContractOperator: SmartContractOperator,
) {
    private val logger = RemoteLog()

    suspend fun getEstimatedSwapFee(
        account: WAccount,
        fromAddress: WAddress,
        feeRouterAddress: String,
        swapPerformData: SwapPerformData,
        swapConfigData: SwapConfigData,
        network: WNetwork,
        gasPrice: BigInteger?,
        endPoint: String,
    ): EstimatedOperationValues {
        return try {
            val mainWallet = walletRepository.getMainWallet()
                ?: throw WException(WException.Code.ESTIMATE_SWAP_FEE_WITHOUT_MAIN_WALLET, "$account")
            val amountIn = swapPerformData.amountInWithFee
                ?: throw WException(WException.Code.ESTIMATE_SWAP_FEE_WITHOUT_AMOUNT_IN_WITH_FEE, "$swapPerformData")
            val amountOutMin = swapPerformData.amountOutMin
                ?: throw WException(WException.Code.ESTIMATE_SWAP_FEE_WITHOUT_AMOUNT_OUT_MIN, "$swapPerformData")
            val swapType = swapConfigData.operationCurrencyType
                ?: throw WException(WException.Code.SWAP_PERFORM_USER_SOME_DATA_IS_MISSING, "$swapConfigData")

            // The key as performSwap signs with it: stored for an imported account, derived from the
            // mnemonic otherwise.
            val privateKey = if (account.accountIndex < 0) {
                accountRepository.getPreferenceString(WalletId(mainWallet.id), account.accountIndex)
            } else {
                HDWallet(walletRepository.getWalletLabel(mainWallet), "").getKey(
                    coinTypeForPath(fromAddress.network.derivationPath),
                    "${fromAddress.network.derivationPath}/${account.accountIndex}"
                ).data().toHex()
            }

            val selectedGasPrice = gasPrice ?: when (val result = networkRepository.getAsyncGasPrices(network.network)) {
                is WError -> throw result.throwable
                is WSuccess -> result.data.standard
            }
            smartContractOperator.getSwapEstimateFee(
                amountIn, amountOutMin, privateKey, swapConfigData.swapPath, swapType,
                feeRouterAddress, selectedGasPrice, endPoint
            ).apply {
                this.gasPrice = selectedGasPrice
                val currency = swapConfigData.fromWCurrency
                if (isValid() && currency != null) {
                    val amount = CurrencyFormatter.formatAmountWithOptions(BigInteger(estimatedFeeGas), if (currency.isNativeCurrency) currency else currency.nativeCurrency ?: currency, false, -1).toDouble()
                    val price = if (currency.isNativeCurrency) currency.price else currency.nativeCurrency?.price
                    fiatFee = CurrencyFormatter.formatFiatPrice(amount, price ?: "")
                }
            }
        } catch (e: Exception) {
            logger.logError("EstimateFeeSwapUseCase", "getEstimatedSwapFee failed for $account on ${network.network}", e)
            EstimatedOperationValues("", "", null, 0, "unexpected_error")
        }
    }
}
