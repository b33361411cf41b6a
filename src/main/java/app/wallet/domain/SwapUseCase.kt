/*
 * Prepares, quotes, approves and sends token swaps through a fee router contract, using web3j for
 * signing and Wallet Core's HDWallet for key derivation. fillConfigData builds a SwapConfigData
 * with the chosen currencies, balances, operation type, router path and an APPROVE or SWAP mode.
 * calculateDataSetMaxByUser or calculateDataSetOutUser then turn a typed amount into a
 * SwapPerformData with the minimum out and the price impact. approveAllowance is the step for
 * APPROVE mode, and performSwap submits the trade and stores a transaction record. Both sending
 * methods resolve the private key the same way and poll for a receipt with growing delays before
 * they return.
 */
package app.wallet.domain

import app.data.entity.Transaction
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.repository.TransactionStore
import app.repository.WalletRepository
import swap.SwapModel.SwapType.CURRENCY_TO_TOKEN
import swap.SwapModel.SwapType.TOKEN_TO_CURRENCY
import swap.SwapModel.SwapType.TOKEN_TO_TOKEN
import swap.SwapModel.SwapMode
import swap.SwapModel.SwapMode.APPROVE
import swap.SwapModel.SwapMode.SWAP
import org.web3j.protocol.core.methods.response.TransactionReceipt
import com.zalnera.wallace.data.model.SwapConfigData
import com.zalnera.wallace.data.model.SwapPerformData
import com.zalnera.wallace.data.model.SwapResponse
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.data.model.TransactionType
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import util.toHex
import kotlinx.coroutines.delay
import app.logging.RemoteLog
import app.network.NodeListUtils
import util.coinTypeForPath
import util.formatAmountWithOptions
import util.isValidTxHash
import org.web3j.crypto.Credentials
import org.web3j.abi.datatypes.Address
import org.web3j.protocol.core.DefaultBlockParameterName.PENDING
import wallet.core.jni.HDWallet
import java.math.BigInteger

/**
 * Holds no mutable state of its own besides the logger. Every result comes from the injected
 * repositories, the balance use case and the contract operator, so one instance can serve many
 * swaps.
 */
class SwapUseCase(
    private val smartContractOperator: SmartContractOperator,
    private val currencyRepository: CurrencyRepository,
    private val retrieveBalanceUseCase: RetrieveBalanceUseCase,
    private val networkRepository: NetworkRepository,
    private val walletRepository: WalletRepository,
    private val accountRepository: AccountRepository,
    private val transactionRepository: TransactionStore,
    private val balanceRepository: BalanceRepository,
) {

    private val logger = RemoteLog()
    
    /**
     * Signs and sends an approval with spender set to the network's fee router, then waits up to
     * about 35 seconds in total (0+1+4+10+20) for it to be mined. It returns the hash on a mined
     * success and an error on a revert. If nothing is mined in time, it returns a success whose
     * data is the text "No confirmed tx" rather than a hash.
     */
    suspend fun approveAllowance(
        fromAddress: WAccount,
        address: WAddress,
        tokenAddress: String,
        network: WNetwork,
        gasPrice: BigInteger,
        weiAmount: BigInteger,
        nodeUrl: String
    ): WResult<String> {
        try {
            // Without a main wallet there is no source for the key, so the method stops before
            // touching the network.
            val mainWallet = walletRepository.getMainWallet() ?: kotlin.run {
                val ex = IllegalStateException("No main wallet?")
                logger.logError("SwapContract", "approveAllowance", ex)
                return WError(ex)
            }

            // A negative accountIndex selects a key kept in preferences for the main wallet. Any
            // other index derives the key by appending the index to the network's derivation path.
            val pk : String = if (fromAddress.accountIndex < 0) {
                accountRepository.getPreferenceString(WalletId(mainWallet.id), fromAddress.accountIndex)
            } else {
                // The HDWallet is built from the string getWalletLabel returns, with an empty
                // passphrase. A different passphrase would derive different keys and a different
                // address.
                val wallet = HDWallet(walletRepository.getWalletLabel(mainWallet), "")
                val addrKey = wallet.getKey(coinTypeForPath(address.network.derivationPath),
                    "${address.network.derivationPath}/${fromAddress.accountIndex}"
                )

                addrKey.data().toHex()
            }

            if (pk.isNotEmpty()) {
                val credentials = Credentials.create(pk)

                // These are the delays before each receipt poll, not the absolute times. The last
                // poll happens about 35 seconds after sending.
                val waitTime = listOf(0L, 1000L, 4000L, 10000L, 20000L)

                // When no fee router lookup is configured, an empty spender string is passed on to
                // approveToken.
                val contractFeeAddress = networkRepository.feeRouterByNetwork?.getFeeRouterByNetwork(network.network) ?: ""
                // The chainId string goes through Long.decode, so both a decimal form and a
                // 0x-prefixed hex form are accepted; for example, "0x10" becomes 16.
                val transactionHash: String = smartContractOperator.approveToken(
                    contractFeeAddress,
                    tokenAddress,
                    gasPrice,
                    weiAmount,
                    java.lang.Long.decode(network.chainId),
                    credentials,
                    nodeUrl
                )

                // approveToken can return text that is not a transaction hash. Only a valid hash
                // is polled; anything else is handed back unchanged as the success value.
                if (transactionHash.isValidTxHash()) {
                    for (waitTimeMilliSecond in waitTime) {
                        delay(waitTimeMilliSecond)
                        val transactionReceipt: TransactionReceipt? = smartContractOperator.getTransactionReceipt(transactionHash)
                        // A receipt counts as mined only when it has both a non-blank hash and a
                        // block number. A receipt without a block number keeps the loop waiting.
                        if (transactionReceipt != null && !transactionReceipt.transactionHash.isNullOrBlank() && transactionReceipt.blockNumber != null) {
                            if (!transactionReceipt.isStatusOK) {
                                return WError(IllegalStateException("Approve transaction $transactionHash reverted"))
                            }
                            return WSuccess(transactionHash)
                        }
                    }

                    // Timing out is reported as success, so callers cannot tell it from a
                    // confirmed approval by the result type alone.
                    return WSuccess("No confirmed tx")
                } else {
                    // This returns whatever non-hash text approveToken produced, wrapped as a
                    // success.
                    return WSuccess(transactionHash)
                }
            }
            else {
                // This branch is reached when the preference lookup yields an empty key string.
                val ex = WException(WException.Code.APPROVE_CANNOT_GENERATE_PRIVATE_KEY, "Error generating private key")
                logger.logError("SwapContract", "approveAllowance, error generating PK", ex)
                return WError(ex)
            }
        } catch (ex: Exception) {
            logger.logError("SwapContract", "approveAllowance", ex)
            return WError(ex)
        }
    }

    /**
     * Formula:
     *  priceImpact = |(1 - quoted / (amountIn * rate)) * 100|
     *  where rate = amount out for one unit of the from currency / rawQuoted
     *
     * @param amountIn amount the user inputs to swap
     * @param quoted amount the user receives from the swap
     */
    fun calculatePriceImpact(
        amountIn: BigInteger,
        rawQuoted: BigInteger,
        quoted: BigInteger,
        swapConfig: SwapConfigData,
        address: String,
        network: WNetwork,
        swapPath: List<Address>
    ): Float {

        // With no from currency, the unit falls back to six decimals. For example, decimals 6 give
        // a quoteUnit of 1,000,000.
        val decimals = swapConfig.fromWCurrency?.decimalNumber ?: 6
        val quoteUnit = powerOfTen(decimals)
        val feeRouterAddress = networkRepository.getFeeRouterAddress(network.network)
        // quoteUnit is one whole unit of the from currency
        val amounts = smartContractOperator.getAmountsOut(swapConfig.accountFrom, address,
            quoteUnit,
            feeRouterAddress,
            swapPath
        ).last()
        val amountOfTokenFor1UnitCurrency: BigInteger = amounts.value
        // Example: one whole unit quotes 500 out and rawQuoted is 1,000,000, so rate is 0.0005 out
        // per smallest from unit.
        val rate: Float = amountOfTokenFor1UnitCurrency.toFloat() / rawQuoted.toFloat()

        // Continuing the example: amountIn 3,000,000 expects 1,500 out. A quote of 1,470 gives |(1
        // - 0.98) * 100| = 2.0. The math is done in Float, so very large BigIntegers lose
        // precision here.
        val priceImpact = Math.abs((1 - quoted.toFloat() / (amountIn.toFloat() * rate)) * 100)
        return priceImpact
    }

    /**
     * The swap of a from amount the user typed: the fee router quotes what the path gives for it
     * (optimalAmount), and the least accepted out of it is the quote less the slippage. Null when
     * the router can't quote the path.
     */
    fun calculateDataSetMaxByUser(amount: BigInteger, data: SwapConfigData, network: WNetwork): SwapPerformData? =
        quote(data, network) { feeRouter, path, nodeUrl ->
            val out = smartContractOperator.getAmountsOut(data.accountFrom, nodeUrl, amount, feeRouter, path).last().value
            SwapPerformData(amountInWithFee = amount, optimalAmount = out)
        }

    /**
     * The swap of a to amount the user typed: the fee router gives the from amount the path needs
     * for it (amountInWithFee).
     */
    fun calculateDataSetOutUser(amount: BigInteger, data: SwapConfigData, network: WNetwork): SwapPerformData? =
        quote(data, network) { feeRouter, path, nodeUrl ->
            val amountIn = smartContractOperator.getAmountsIn(data.accountFrom, amount, feeRouter, path, nodeUrl).first().value
            SwapPerformData(amountInWithFee = amountIn, optimalAmount = amount)
        }

    /**
     * Shared quoting step for both input modes. The lambda supplies amountInWithFee and
     * optimalAmount, and this method fills in amountInNoFee, amountOutMin and priceImpactPercent.
     * Any exception from the contract calls or the swap path addresses becomes a logged null.
     */
    private fun quote(
        data: SwapConfigData,
        network: WNetwork,
        amounts: (String, List<Address>, String) -> SwapPerformData,
    ): SwapPerformData? = try {
        // Both the lambda's contract call and the price impact call use this one picked node.
        val nodeUrl = NodeListUtils.pickNode(network.nodeList)
        val path = data.swapPath.map { Address(it) }
        amounts(networkRepository.getFeeRouterAddress(network.network), path, nodeUrl).apply {
            // The path's pricing takes the fee, so no part of the amount in is set apart: it is the
            // same without the fee, which updateSlippage needs to apply a slippage to this quote.
            amountInNoFee = amountInWithFee
            // Slippage is a fraction (0.005 is 0.5 %), applied in thousandths of a percent.
            val kept = BigInteger.valueOf(((1 - data.slippage) * 100_000).toLong())
            // Example: if kept is 99,500 and optimalAmount is 2,000,000, amountOutMin is
            // 1,990,000. The multiply comes before the integer divide, so only the final division
            // truncates.
            amountOutMin = optimalAmount!! * kept / BigInteger.valueOf(100_000)
            val unit = powerOfTen(data.fromWCurrency?.decimalNumber ?: 6)
            // Passing one whole unit as rawQuoted makes the rate in calculatePriceImpact the
            // output for one unit per smallest from unit.
            priceImpactPercent = calculatePriceImpact(amountInWithFee!!, unit, optimalAmount!!, data, nodeUrl, network, path)
        }
    } catch (e: Exception) {
        // Returning null here lets the caller tell an unquotable path apart from a quote of zero.
        logger.logError("SwapContract", "Could not quote ${data.swapPath} on ${network.network}", e)
        null
    }

    /**
     * Goes through a Double, so the result is exact only while 10^p fits a Double exactly. For
     * example, p = 18 gives 1,000,000,000,000,000,000.
     */
    fun powerOfTen(p : Int): BigInteger {
        return Math.pow(10.0, p.toDouble()).toBigDecimal().toBigInteger()
    }

    /**
     * Builds a fresh config, so the null checks on fromWCurrency and toWCurrency below always pass
     * when a global currency is given. A failed from-currency lookup, a currency missing on this
     * network, or a failed allowance read returns null. A NoSuchElementException while reading the
     * to-currency only leaves toWCurrency null.
     */
    suspend fun fillConfigData(address : String, network: WNetwork, fromWGlobalCurrency: WGlobalCurrency?, toWGlobalCurrency: WGlobalCurrency?): SwapConfigData? {
        val result = SwapConfigData().apply {
            accountFrom = address
        }

        val nodeUrl = network.nodeList.randomOrNull() ?: "https://bsc.getblock.io/testnet/?api_key=YOUR_API_KEY" //!! contempla edge case
        logger.logInfo("SwapContract", "Network node randomly ${nodeUrl}")

        // The from side is resolved first because its balances and its native flag decide the mode
        // and the allowance check further down.
        if (fromWGlobalCurrency != null && result.fromWCurrency == null) {
            val configResult = currencyRepository.getSendConfig(fromWGlobalCurrency.idWallace)
            if (configResult is WError) {
                logger.logError("SwapContract", "Get sendConfig from currency $fromWGlobalCurrency", configResult.throwable)
                return null
            } else if (configResult is WSuccess) {
                // Only the currency entry whose network matches this network is taken; the same
                // global currency can list entries on other networks.
                result.fromWCurrency = configResult.data.currency.currencies.firstOrNull { it.network == network.network}

                result.fromWGlobalCurrency = fromWGlobalCurrency

                if (result.fromWCurrency == null) {
                    logger.logError("SwapContract", "null fromWCurrency in configData ${result} looking for $network", null)
                    return null
                } else {
                    val fromAmount = retrieveBalanceUseCase.retrieveBalanceOf(
                        network = network,
                        currency = result.fromWCurrency!!,
                        address = WAddress(address, network)
                    )

                    // The raw balance is kept as a decimal string, and the formatted text is
                    // derived from that same string.
                    result.balanceFrom = fromAmount.toString()
                    result.formattedBalanceFrom =
                        BigInteger(result.balanceFrom).formatAmountWithOptions(result.fromWCurrency!!, true, 6)
                    if (result.fromWCurrency?.isNativeCurrency == false) {
                        val nativeCurrency = result.fromWCurrency?.nativeCurrency
                        if (nativeCurrency != null) {
                            // The native currency object is flagged as native before its balance
                            // is read, and this changes the object held in the config data. The
                            // gas coin balance is fetched only when the from currency is a token.
                            nativeCurrency.isNativeCurrency = true
                            val nativeTokenFromBalance = retrieveBalanceUseCase.retrieveBalanceOf(
                                network = network,
                                currency = nativeCurrency,
                                address = WAddress(address, network)
                            )

                            result.nativeBalanceFrom = nativeTokenFromBalance.toString()
                            result.formattedNativeBalanceFrom =
                                BigInteger(result.nativeBalanceFrom)
                                    .formatAmountWithOptions(nativeCurrency, true, 6)
                        }
                    }
                }
            }
        }

        // A WSuccess that yields no entry for this network aborts with null, just like a WError
        // result.
        if (toWGlobalCurrency != null && result.toWCurrency == null) {
            try {
                val configResult = currencyRepository.getSendConfig(toWGlobalCurrency.idWallace)
                if (configResult is WSuccess) {
                    result.toWCurrency = configResult.data.currency.currencies.firstOrNull { it.network == network.network }
                    result.toWGlobalCurrency = toWGlobalCurrency

                    if (result.toWCurrency == null) {
                        logger.logError("SwapContract", "null toWCurrency in configData ${result} looking for $network", null)
                        return null
                    }
                }
                else if (configResult is WError) {
                    logger.logError("SwapContract", "Get sendConfig to currency $toWGlobalCurrency", configResult.throwable)
                    return null
                }
            }
            catch (ex: NoSuchElementException) {
                // Unlike the error results above, this exception does not abort: the config is
                // still returned, only without a to currency or a swap path.
                logger.logError("SwapContract", "Get config To currency $toWGlobalCurrency", ex)
                result.toWCurrency = null
            }
        }

        if (result.fromWCurrency != null && result.toWCurrency != null) {
            // Two native currencies match none of the three branches, so operationCurrencyType
            // becomes null and the path stays empty.
            val operationType = if (result.fromWCurrency!!.isNativeCurrency && !result.toWCurrency!!.isNativeCurrency) {
                CURRENCY_TO_TOKEN
            } else if (!result.fromWCurrency!!.isNativeCurrency && result.toWCurrency!!.isNativeCurrency) {
                TOKEN_TO_CURRENCY
            } else if (!result.fromWCurrency!!.isNativeCurrency && !result.toWCurrency!!.isNativeCurrency) {
                TOKEN_TO_TOKEN
            } else null

            result.operationCurrencyType = operationType

            val path = arrayListOf<String>()

            // The path always starts at the from token and ends at the to token. A native currency
            // is stood in for by the network's wrapped address.
            when(result.operationCurrencyType) {
                CURRENCY_TO_TOKEN -> {
                    path.add(network.wrappedAddress)
                    path.add(result.toWCurrency!!.tokenAddress!!)
                }
                TOKEN_TO_CURRENCY -> {
                    path.add(result.fromWCurrency!!.tokenAddress!!)
                    path.add(network.wrappedAddress)
                }
                TOKEN_TO_TOKEN -> {
                    path.add(result.fromWCurrency!!.tokenAddress!!)
                    // For token to token, the wrapped address becomes a middle hop (A, wrapped, B)
                    // unless it is empty or already one of the two ends. In that case the path is
                    // just A, B.
                    if (network.wrappedAddress.isNotEmpty() && network.wrappedAddress != result.fromWCurrency!!.tokenAddress && network.wrappedAddress != result.toWCurrency!!.tokenAddress)
                        path.add(network.wrappedAddress)

                    path.add(result.toWCurrency!!.tokenAddress!!)
                }

                else -> {}
            }

            result.swapPath = path.toList()
            // reversedSwapPath is the same hops in the opposite order, kept alongside the forward
            // path.
            result.reversedSwapPath = result.swapPath.reversed()
        }

        // The allowance is read only for a token from currency. A missing or native from currency
        // returns here in SWAP mode.
        if (result.fromWCurrency == null || result.fromWCurrency!!.isNativeCurrency) {
            result.mode = SwapMode.SWAP
            return result
        }

        val feeRouterAddress = networkRepository.getFeeRouterAddress(network.network)
        val tokenAddress = result.fromWCurrency?.tokenAddress ?: ""
        // Inside this try, the name result is the allowance value and hides the config object of
        // the same name.
        val allowanceCoroutineResult = try {
            val result = smartContractOperator.getAllowance(
                address,
                feeRouterAddress,
                tokenAddress,
                nodeUrl)

            WSuccess(result)
        } catch (ex: Exception) {
            logger.logError("SwapContract", "calculateAllowance", ex)
            WError(ex)
        }

        if (allowanceCoroutineResult is WSuccess) {
            val allowance = allowanceCoroutineResult.data as BigInteger
            // The allowance flag is true when the current allowance is below this fixed threshold,
            // and that flag selects APPROVE mode.
            result.allowance = allowance < BigInteger("1000000000000000000000000000000")
            result.mode = if (result.allowance) APPROVE else SWAP
        } else if (allowanceCoroutineResult is WError) {
            logger.logError("SwapContract", "Could not calculate allowance for $address feeRouterAddress $feeRouterAddress tokenAddress $tokenAddress node $nodeUrl", allowanceCoroutineResult.throwable)
            return null
        }

        return result
    }

    /**
     * Sends the swap and then polls for up to about 65 seconds in total. A reverted receipt
     * returns an error and stores nothing. A mined receipt stores the record with its gas used. If
     * no receipt arrives, the record is stored as pending. A non-hash reply returns a success with
     * amount zero and no transaction.
     */
    suspend fun performSwap(
         fromAddress: WAccount,
         address: WAddress,
         swapData: SwapPerformData,
         swapConfig: SwapConfigData,
         network: WNetwork,
         gasPrice: BigInteger,
         gasLimit: BigInteger
    ): WResult<SwapResponse> {

        try {
            // This uses the same delays as the approval poll plus a final 30 seconds.
            val waitTime = listOf(0L, 1000L, 4000L, 10000L, 20000L, 30000L)
            val mainWallet = walletRepository.getMainWallet() ?: kotlin.run {
                return WError(WException(WException.Code.SWAP_WITHOUT_MAIN_WALLET, "${fromAddress} address $address"))
            }

            // The key is resolved the same way as in approveAllowance, so both methods sign from
            // the same address for a given account.
            val pk : String = if (fromAddress.accountIndex < 0) {
                accountRepository.getPreferenceString(WalletId(mainWallet.id), fromAddress.accountIndex)
            }
            else {
                val wallet = HDWallet(walletRepository.getWalletLabel(mainWallet), "")
                val addrKey = wallet.getKey(coinTypeForPath(address.network.derivationPath),
                    "${address.network.derivationPath}/${fromAddress.accountIndex}"
                )

                addrKey.data().toHex()
            }

            if (pk.isEmpty()) {
                return WError(WException(WException.Code.SWAP_CANNOT_GENERATE_PRIVATE_KEY, "${fromAddress} address $address"))
            }

            val credentials = Credentials.create(pk)
            val swapPath = arrayListOf<Address>()
            swapConfig.swapPath.forEach { swapPath.add(Address(it)) }
            // These are router function names chosen by operation type. A null type, which happens
            // when both currencies are native, sends an empty name.
            val swapFunction = when (swapConfig.operationCurrencyType) {
                CURRENCY_TO_TOKEN -> "swapExactETHForTokens"
                TOKEN_TO_CURRENCY -> "swapExactTokensForETH"
                TOKEN_TO_TOKEN    -> "swapExactTokensForTokens"
                else -> ""
            }

            val nodeUrl = network.nodeList.randomOrNull() ?: "https://bsc.getblock.io/testnet/?api_key=YOUR_API_KEY" //!! contempla edge case

            // The nonce is the one swapTokens' transaction manager signs with: the pending count.
            val nonce = smartContractOperator.transactionCount(nodeUrl, credentials.address, PENDING)
            // The trade sends amountInWithFee in and requires at least amountOutMin out, so both
            // must already be set by one of the quoting methods.
            val transactionHash: String = smartContractOperator.swapTokens(
                networkRepository.getFeeRouterAddress(network.network),
                swapFunction,
                swapData.amountInWithFee!!,
                swapData.amountOutMin!!,
                gasPrice,
                gasLimit,
                nodeUrl,
                credentials,
                java.lang.Long.decode(network.chainId),
                swapPath
            )

            // Any reply that is not a valid hash skips recording and is handled as a failed
            // submission in the else branch.
            if (transactionHash.isValidTxHash()) {
                // The record is built before waiting for a receipt, with status SUCCESS. amountTo
                // holds the slippage minimum, not the quoted optimalAmount, and missing currency
                // data falls back to 18 decimals and id -1.
                val transaction = Transaction(
                    mainWallet.id.toInt(),
                    address.value,
                    address.value,
                    network.network,
                    TransactionStatus.SUCCESS.toString(),
                    TransactionType.SWAP.toString(),
                    transactionHash,
                    nonce,
                    blockExplorer = network.blockExplorerUrl,
                    amount = swapData.amountInWithFee.toString(),
                    symbol = swapConfig.fromWGlobalCurrency?.symbol ?: "",
                    fromSymbol = swapConfig.fromWCurrency?.currencySymbol ?: "",
                    toSymbol = swapConfig.toWCurrency?.currencySymbol ?: "",
                    globalCurrencyIdFrom = swapConfig.fromWGlobalCurrency?.idWallace ?: -1,
                    globalCurrencyIdTo =  swapConfig.toWGlobalCurrency?.idWallace ?: -1,
                    timestamp = System.currentTimeMillis().toString(),
                    decimalNumber = swapConfig.fromWCurrency?.decimalNumber ?: 18,
                    decimalNumberTo = swapConfig.toWCurrency?.decimalNumber ?: 18,
                    amountTo = swapData.amountOutMin.toString(),
                    // The gas is paid in the network's coin, which the detail labels the gas price with.
                    nativeSymbol = swapConfig.fromWCurrency?.nativeCurrency?.currencySymbol ?: "",
                    gasPrice = gasPrice.toString(),
                    gasLimit = gasLimit.toString()
                )


                // The loop breaks at the first mined receipt. If none is mined, transactionReceipt
                // stays null and selects the pending branch below.
                var transactionReceipt: TransactionReceipt? = null
                for (waitTimeMilliSecond in waitTime) {
                    delay(waitTimeMilliSecond)
                    val receipt: TransactionReceipt? = smartContractOperator.getTransactionReceipt(transactionHash)
                    if (receipt != null && !receipt.transactionHash.isNullOrBlank() && receipt.blockNumber != null) {
                        transactionReceipt = receipt
                        break
                    }
                }

                // A reverted swap still requests a balance refresh, since gas was spent, but no
                // transaction record is inserted.
                return if (transactionReceipt != null && !transactionReceipt.isStatusOK) {
                    balanceRepository.requestRefresh()
                    WError(IllegalStateException("Swap transaction $transactionHash reverted"))
                } else if (transactionReceipt != null) {
                    // Only a mined receipt supplies gasUsed, so spentGas is set only in this
                    // branch.
                    transaction.spentGas = transactionReceipt.gasUsed.toString()
                    transactionRepository.insertTransaction(transaction)
                    // The to currency is passed to updateGlobalCurrency with true, both on
                    // confirmation and while pending.
                    currencyRepository.updateGlobalCurrency(swapConfig.toWGlobalCurrency?.symbol ?: "", true, swapConfig.toWGlobalCurrency?.idWallace ?: -1)
                    balanceRepository.requestRefresh()
                    WSuccess(SwapResponse(swapData.optimalAmount!!, transaction, "", transactionReceipt.transactionHash))
                } else {
                    // not confirmed yet: stored as pending
                    transaction.status = TransactionStatus.PENDING.toString()
                    // A pending record gets nonce -1 and, as the confirmed branch, triggers a
                    // balance refresh.
                    transaction.nonce = -1
                    transactionRepository.insertTransaction(transaction)
                    currencyRepository.updateGlobalCurrency(swapConfig.toWGlobalCurrency?.symbol ?: "", true, swapConfig.toWGlobalCurrency?.idWallace ?: -1)
                    balanceRepository.requestRefresh()

                    // The pending response carries the submitted hash, while the confirmed
                    // response carries the hash from the receipt.
                    WSuccess(SwapResponse(swapData.optimalAmount!!, transaction, "", transactionHash))
                }
            } else {
                // Only a reply containing the text "transaction underpriced" maps to a status; any
                // other non-hash reply gives an empty status message.
                val statusMessage = if (transactionHash.contains("transaction underpriced")) "UNDERPRICED" else ""

                // This is a success result with amount zero and no transaction, so callers must
                // check the status message and the null transaction.
                return WSuccess(
                    SwapResponse(
                        BigInteger.ZERO,
                        null,
                        statusMessage
                    )
                )
            }
        } catch (ex: Exception) {
            logger.logError("SwapContract", "swap", ex)
            return WError(ex)
        }
    }
}
