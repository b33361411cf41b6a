/*
 * Estimates network fees for a transfer before it is sent, for EVM-style networks and for Cosmos
 * SDK networks, and returns them as EstimatedOperationValues with a fiat-formatted fee attached.
 * The EVM path picks a gas price, asks SmartContractOperator for a native or token estimate, and
 * retries some base-fee failures by calling itself again. The Cosmos path signs a probe send to
 * the sender's own address, simulates it through AccountRepository and pads the reported gas.
 * Failures are logged through RemoteLog and then returned as values carrying a message, not
 * thrown.
 */
package app.wallet.domain

import app.logging.RemoteLog
import app.logging.amountFormatWithMask
import app.derivation.coinTypeForPath
import app.logging.fiatFormat
import app.parser.SerializedTransactionParser
import app.repository.AccountRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.network.NodeListUtils
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.TransactionPriority
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.SerializeSimulateRequest
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import com.google.protobuf.ByteString
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.delay
import wallet.core.java.AnySigner
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import wallet.core.jni.proto.Cosmos

/**
 * Keeps no state besides the injected repositories and the logger, so the two suspend methods can
 * be called independently.
 */
class EstimatedFeeContract(
    private val networkRepository: NetworkRepository,
    private val accountRepository: AccountRepository,
    private val walletRepository: WalletRepository,
    private val smartContractOperator: SmartContractOperator
) {
  private val logger = RemoteLog()

  /**
   * gasPriceCustom, when given, replaces the fetched gas price, and extraGas is passed as the
   * token amount to estimate. retry counts the recursive attempts made so far.
   */
  suspend fun retrieveEvmEstimatedFee(
      network: WNetwork,
      currency: WCurrency,
      addressFrom: WAddress,
      addressTo: String,
      accountAddress: String,
      extraGas: BigInteger,
      gasPriceCustom: BigInteger? = null,
      retry: Int = 0
  ): EstimatedOperationValues {
    return try {
      val gasPrice =
          when (gasPriceCustom) {
            // Without a custom price, the fast tier of the network's gas prices is used. A WError
            // is rethrown so that the outer catch turns it into UNEXPECTED_ERROR_VALUES.
            null ->
                when (val gasPrices = networkRepository.getAsyncGasPrices(network.network)) {
                  is WError -> throw gasPrices.throwable
                  is WSuccess -> gasPrices.data
                }.fast
            else -> gasPriceCustom
          }

      when {
        currency.isNativeCurrency -> {
          smartContractOperator
              .getCurrencyEstimatedFee(gasPrice)
              .apply {
                this.gasPrice = gasPrice
                // The fee, in smallest units, is formatted with the currency's mask, converted to
                // Double and priced with the currency price. A missing price is passed on as an
                // empty string.
                this.fiatFee =
                    BigInteger(this.estimatedFeeGas)
                        .amountFormatWithMask(currency, false, -1)
                        .toDouble()
                        .fiatFormat(if (currency.isNativeCurrency) currency.price ?: "" else currency.nativeCurrency?.price
                                ?: "")
              }
        }
        else -> {
          // Token transfers are estimated against a node picked from the network's node list, with
          // the contract address as the target and accountAddress as the recipient.
          val result =
              smartContractOperator.getTokenEstimatedGas(
                  fromAddress = addressFrom.value,
                  contractAddress = addressTo,
                  gasPrice = gasPrice,
                  nodeUrl = NodeListUtils.pickNode(network.nodeList),
                  toAddress = accountAddress,
                  amount = extraGas)
          when {
            result.isValid() -> {
              result.apply {
                // The fee is paid in the native coin, so the native coin's mask and price are
                // used. The token itself is the fallback when it has no native currency.
                this.fiatFee =
                    BigInteger(this.estimatedFeeGas)
                        .amountFormatWithMask(currency.nativeCurrency ?: currency, false, -1)
                        .toDouble()
                        .fiatFormat(if (currency.isNativeCurrency) currency.price ?: "" else currency.nativeCurrency?.price
                                ?: "")
              }
            }
            result.message != null -> {
              when {
                // Base fee errors are retried after a pause, only when the gas price was not given by the caller
                (result.message?.contains("max fee per gas less than block base fee") == true ||
                    result.message?.contains("fee cap less than block base fee") == true ||
                    result.message?.contains("execution reverted") == true) &&
                    retry < 5 &&
                    gasPriceCustom == null -> {
                  // Suspends for one second between attempts. Because retry starts at 0 and must
                  // be below 5, this allows at most five retries, six calls in total.
                  delay(1000L)
                  // Passes null as the custom price so that each retry fetches a fresh gas price.
                  retrieveEvmEstimatedFee(
                      network,
                      currency,
                      addressFrom,
                      addressTo,
                      accountAddress,
                      extraGas,
                      null,
                      retry + 1)
                }
                // The !! cannot fail here, because this branch is reached only when message is
                // non-null.
                result.message!!.contains("insufficient funds for transfer") -> {
                  INSUFFICIENT_FUNDS_VALUES.apply { this.gasPrice = gasPrice }
                }
                else -> {
                  // Any other message stays in the result, which is returned with the gas price
                  // stamped on it.
                  result.apply { this.gasPrice = gasPrice }
                }
              }
            }
            else -> {
              // Reached when the result is neither valid nor carries a message.
              UNEXPECTED_ERROR_VALUES.apply { this.gasPrice = gasPrice }
            }
          }
        }
      }
    } catch (ex: Exception) {
      logger.logError(
          TAG,
          "retrieveEvmEstimatedFee fail for network $network currency $currency " +
              "addressFrom $addressFrom addressTo $addressTo accountAddress $accountAddress ",
          ex)
      // Every exception ends here, including a rethrown repository error and a failure inside a
      // recursive retry.
      UNEXPECTED_ERROR_VALUES
    }
  }

  suspend fun retrieveCosmosEstimatedFee(
      network: WNetwork,
      currency: WCurrency,
      addressFrom: WAccount,
      address: WAddress,
      addressTo: String,
      accountAddress: String,
      walletId: WalletId?
  ): EstimatedOperationValues {
    return try {
      // The fee denom is the native currency's tokenAddress. A token with no native currency gets
      // an empty denom.
      val currencyAddress =
          if (currency.isNativeCurrency) currency.tokenAddress else currency.nativeCurrency?.tokenAddress ?: ""
      val gas =
          when (val gasPrices = networkRepository.getAsyncCosmosGasPrices()) {
            is WError -> throw gasPrices.throwable
            is WSuccess -> gasPrices.data
          }.by(TransactionPriority.FAST)
      val account =
          when (val accountResult = accountRepository.getCosmosAccountNumber(address.value)) {
            is WError -> throw accountResult.throwable
            is WSuccess -> accountResult.data
          }

      // The probe sends an amount of 1 from the address back to itself, because only its gas use
      // is read.
      val amount = Cosmos.Amount.newBuilder().setAmount("1").setDenom(currencyAddress).build()

      val sendMessage =
          Cosmos.Message.Send.newBuilder()
              .setFromAddress(address.value)
              .setToAddress(address.value)
              .addAllAmounts(listOf(amount))
              .build()

      val message = Cosmos.Message.newBuilder().setSendCoinsMessage(sendMessage).build()

      val feeAmount = Cosmos.Amount.newBuilder().setAmount("5000").setDenom(currencyAddress).build()

      val fee =
          Cosmos.Fee.newBuilder()
              .setGas(100000000)
              .addAllAmounts(listOf(feeAmount))
              .build()

      // Account number and sequence come from the plain account fields or, failing those, from the
      // base account inside a vesting account. When neither is present they become empty, which
      // triggers the early return below.
      val accountNumber = account.accountNumber ?: account.baseVestingAccount?.baseAccount?.accountNumber ?: ""
      val sequence = account.sequence ?: account.baseVestingAccount?.baseAccount?.sequence ?: ""

      // This early return is inside the try block, so it bypasses logging.
      if (accountNumber.isEmpty() || sequence.isEmpty() || walletId == null)
          return UNEXPECTED_ERROR_VALUES


      // The returned value is used as the HD wallet mnemonic, with an empty passphrase. The key is
      // derived at the network's derivation path followed by the account index.
      val mnemonic =
          walletRepository.getWalletLabelById(walletId.value)
      val wallet = HDWallet(mnemonic, "")
      val privateKey =
          wallet.getKey(
              address.network.derivationPath.coinTypeForPath(),
              "${address.network.derivationPath}/${addressFrom.accountIndex}")

      val createTransaction =
          Cosmos.SigningInput.newBuilder()
              .setSigningMode(Cosmos.SigningMode.Protobuf)
              .setAccountNumber(accountNumber.toLong())
              .setChainId(network.chainId)
              .setMemo("")
              .setSequence(sequence.toLong())
              .setFee(fee)
              .setPrivateKey(ByteString.copyFrom(privateKey.data()))
              .addAllMessages(listOf(message))
              .build()

      // The signing input is signed with the ODIN coin type, and the serialized output is parsed
      // into a simulate request.
      val signer = AnySigner.nativeSign(createTransaction.toByteArray(), CoinType.ODIN.value())
      val transaction = Cosmos.SigningOutput.parser().parseFrom(signer)
      val transactionString = transaction.serialized
      val serializeSimulateRequest =
          SerializedTransactionParser().parse<SerializeSimulateRequest>(transactionString)

      val simulate =
          when (val simulateResult = accountRepository.simulateSendCosmosTransaction(serializeSimulateRequest)) {
            is WError -> throw simulateResult.throwable
            is WSuccess -> simulateResult.data
          }

      // The simulated gas is padded by 1.2 and rounded up. For example, 100000 gives 119999.99…
      // because the double 1.2 is slightly inexact, and rounding up then yields 120000.
      val gasUsed = BigDecimal(simulate.gasUsed).multiply(BigDecimal(1.2)).setScale(
              0,
              RoundingMode.UP
          )
          .toBigInteger()
      // The fee is the padded gas times the fast gas price, rounded up. For example, 120000 ×
      // 0.025 gives 3000.
      val gasFee =
          BigDecimal(gasUsed)
              .multiply(BigDecimal(gas))
              .setScale(0, RoundingMode.UP)
              .toBigInteger()
              .toString()
      val displayableValue =
          BigDecimal(gasFee)
              .toBigInteger()
              .amountFormatWithMask(if (currency.isNativeCurrency) currency else currency.nativeCurrency ?: currency, false, -1)
              .toDouble()
              .fiatFormat(if (currency.isNativeCurrency) currency.price ?: "" else currency.nativeCurrency?.price
                      ?: "")
      // estimatedGasLimit carries the padded gas, not the fixed gas limit used in the probe fee.
      return EstimatedOperationValues(
              estimatedFeeGas = gasFee,
              estimatedGasLimit = gasUsed.toString(),
              gasPrice = BigDecimal(gas).toBigInteger(),
              estimatedNetworkType = NetworkType.COSMOSSDKAddress)
          .apply { this.fiatFee = displayableValue }
    } catch (ex: Exception) {
      logger.logError(
          TAG,
          "retrieveEvmEstimatedFee fail for network $network currency $currency " +
              "addressFrom $address addressTo $addressTo accountAddress $accountAddress ",
          ex)
      // Every failure on this path is reported as insufficient funds, including a non-numeric
      // account number or sequence and a failed simulation.
      INSUFFICIENT_FUNDS_VALUES
    }
  }

  companion object {
    private const val TAG = "RetrieveEstimatedFeeContract"
    /**
     * This is a getter, so every access builds a new instance. That keeps callers which set
     * gasPrice through apply from changing a shared object.
     */
    internal val UNEXPECTED_ERROR_VALUES get() =
        EstimatedOperationValues(estimatedFeeGas = "", estimatedGasLimit = "", errorCode = 0, message = "unexpected_error")

    private val INSUFFICIENT_FUNDS_VALUES get() =
        EstimatedOperationValues(
            estimatedFeeGas = "",
            estimatedGasLimit = "",
            errorCode = 0,
            message = "insufficient funds for transfer")
  }
}
