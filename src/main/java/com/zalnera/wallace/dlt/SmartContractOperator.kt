/*
 * Wraps a web3j client and a JSON-RPC node API to move value on an EVM chain: sending native
 * currency and tokens, approving and swapping through a fee router, claiming rewards, and reading
 * balances, allowances and router quotes. Most methods first call reconnect with the node URL they
 * are given, which replaces the single shared web3j client, and then build either a signing
 * RawTransactionManager or a read-only call on top of it. The fee estimators take a separate path
 * through NodeApiProvider: they post eth_estimateGas, then eth_call with the estimated gas, and
 * scale the gas by fixed margins. Failures come back in a shape that depends on the method: a
 * WResult, a hash-or-error string, zero, an EstimatedOperationValues with blank values and error
 * fields, or a thrown WException.
 */
package com.zalnera.wallace.dlt

import com.zalnera.wallace.data.model.ClaimId
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.request.EstimatedGasBody
import com.zalnera.wallace.data.model.request.EstimatedGasParams
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.abi.Abi
import com.zalnera.wallace.dlt.abi.ClaimAbi
import com.zalnera.wallace.dlt.abi.FeeRouter
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.ExecutionException
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.DynamicBytes
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.exceptions.MessageDecodingException
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.protocol.exceptions.TransactionException
import org.web3j.protocol.http.HttpService
import org.web3j.tx.ClientTransactionManager
import org.web3j.tx.RawTransactionManager
import org.web3j.tx.TransactionManager.DEFAULT_POLLING_ATTEMPTS_PER_TX_HASH
import org.web3j.tx.gas.DefaultGasProvider
import org.web3j.tx.gas.StaticGasProvider
import org.web3j.tx.response.NoOpProcessor
import org.web3j.tx.response.PollingTransactionReceiptProcessor
import org.web3j.utils.Numeric
import services.NodeApiProvider
import app.logging.RemoteLog
import swap.SwapModel
import util.TimeUtils

/**
 * Holds one mutable client, so an instance talks to one node at a time. The logger times
 * blockchain calls and records failures.
 */
class SmartContractOperator(
    val logger: RemoteLog = RemoteLog(),
) {

    /**
     * Null until the first reconnect. Every method that dereferences it with !! (transactionCount
     * and the amount quotes) sets it through reconnect first. getTransactionReceipt reuses
     * whichever node the last reconnect chose.
     */
    var web3j: Web3j? = null
        private set

    /**
     * Shuts the previous client down before building the new one, so each call yields a fresh
     * HttpService client even when the URL is unchanged. Callers must not keep a client reference
     * from before another method's reconnect.
     */
    fun reconnect(nodeUrl: String) {
        web3j?.shutdown()
        web3j = Web3j.build(HttpService(nodeUrl))
    }

    // The address's transaction count at the block the send signs with: the nonce it takes.
    fun transactionCount(nodeUrl: String, address: String, block: DefaultBlockParameterName): Int {
        // Reconnects first so the count comes from nodeUrl. toInt narrows the node's BigInteger
        // count to an Int.
        reconnect(nodeUrl)
        return web3j!!.ethGetTransactionCount(address, block).send().transactionCount.toInt()
    }

    companion object {
        // The read-only call transaction for callers outside the operator (EthCallTask).
        fun buildEthCallTransaction(operator: SmartContractOperator, to: String, function: Function): Transaction =
            operator.createCallTransaction(to, function)
    }

    // Read-only call transaction sent from the zero address
    private fun createCallTransaction(to: String, function: Function): Transaction {
        // Fields in order: from, nonce 0, gas price 0, gas limit 100000, to, value 0, and the
        // ABI-encoded call data. eth_call executes without mining, so the zero nonce and zero gas
        // price charge nothing.
        return Transaction(
            "0x0000000000000000000000000000000000000000",
            BigInteger.ZERO,
            BigInteger.ZERO,
            BigInteger.valueOf(100000L),
            to,
            BigInteger.ZERO,
            FunctionEncoder.encode(function)
        )
    }

    /**
     * Signs a plain value transfer locally and broadcasts it with eth_sendRawTransaction,
     * returning the hash without waiting for a receipt. Any exception, including a failed
     * Long.decode of chainId, is logged and returned as WError.
     */
    fun sendCurrency(
        to: String,
        amount: BigInteger,
        nodeUrl: String,
        gasPrice: BigInteger,
        gasLimit: BigInteger,
        chainId: String,
        credentials: Credentials,
    ): WResult<String> {
        return try {
            reconnect(nodeUrl)

            // The nonce is the transaction count at the pending block, so transactions still
            // pending from this address are counted.
            val nonce = web3j?.ethGetTransactionCount(
                credentials.address, DefaultBlockParameterName.PENDING
            )?.sendAsync()?.get()?.transactionCount

            // Long.decode accepts decimal or 0x-prefixed hex, so chainId "0x89" and "137" give the
            // same id. The id is bound into the signature under EIP-155.
            val signedTransaction = Numeric.toHexString(
                TransactionEncoder.signMessage(
                    RawTransaction.createEtherTransaction(
                        nonce,
                        gasPrice,
                        gasLimit,
                        to,
                        amount
                    ),
                    java.lang.Long.decode(chainId),
                    credentials
                )
            )

            // The hash comes back as soon as the node accepts the raw transaction. A null client
            // or response makes it null, and the check below turns that into
            // SEND_CURRENCY_RESULT_EMPTY_HASH.
            val result: String? = logger.timeBlockchain("sendCurrency") {
                web3j?.ethSendRawTransaction(signedTransaction)?.sendAsync()?.get()?.transactionHash
            }

            if (result.isNullOrEmpty()) {
                WError(WException(WException.Code.SEND_CURRENCY_RESULT_EMPTY_HASH))
            } else {
                WSuccess(result)
            }
        } catch (e: Exception) {
            logger.logError("SmartContractOperator", "sendCurrency", e)
            WError(e)
        }
    }

    /**
     * Sends a transfer through the Abi wrapper built on the RawTransactionManager below. The
     * manager's polling processor checks for a receipt every 3000 ms, up to web3j's default
     * attempt count, before send() returns the hash. Every exception is logged and returned as
     * WError.
     */
    fun sendToken(
        to: String,
        amount: BigInteger,
        gasPrice: BigInteger,
        gasLimit: BigInteger,
        contractAddress: String,
        chainId: String,
        credentials: Credentials,
        nodeUrl: String,
    ): WResult<String> {
        return try {
            reconnect(nodeUrl)

            // Decoded once because both the manager and the signature need the numeric id. A
            // malformed string throws here and ends up as WError.
            val longChainId = java.lang.Long.decode(chainId)
            val transactionManager = RawTransactionManager(
                web3j, credentials, longChainId, PollingTransactionReceiptProcessor(web3j, 3000L, DEFAULT_POLLING_ATTEMPTS_PER_TX_HASH)
            )
            // StaticGasProvider fixes the caller's gas price and limit for every call made through
            // this wrapper.
            val abi: Abi = Abi(
                contractAddress, web3j,
                transactionManager, StaticGasProvider(gasPrice, gasLimit)
            )
            // Call the transfer method
            val txsReceipt: String = logger.timeBlockchain("sendToken") {
                abi.transfer(to, amount).send().transactionHash
            }

            WSuccess(txsReceipt)
        } catch (e: Exception) {
            logger.logError("SmartContractOperator", "sendToken", e)
            WError(e)
        }
    }

    /**
     * Returns a single string that is either the approval hash, "" when ApproveTask yields null,
     * or an exception's toString, so callers must tell these apart themselves. The three catch
     * blocks differ only in their log tag.
     */
    fun approveToken(
        feeRouter: String,
        tokenAddress: String,
        gasPrice: BigInteger,
        gasLimit: BigInteger,
        chainId: Long,
        credentials: Credentials,
        node: String,
    ): String {
        var txsHash = ""

        try {
            reconnect(node)

            val abi: Abi = Abi(
                tokenAddress, web3j,
                RawTransactionManager(web3j, credentials, chainId, PollingTransactionReceiptProcessor(web3j, 3000L, DEFAULT_POLLING_ATTEMPTS_PER_TX_HASH)),
                StaticGasProvider(gasPrice, gasLimit)
            )

            txsHash = logger.timeBlockchain("approve") {
                // An unlimited allowance, so the swap that follows (of any amount) needs no other
                // approval and fillConfigData's allowance threshold is passed.
                ApproveTask(abi, feeRouter)() ?: ""
            }

        } catch (e: ExecutionException) {
            logger.logError("SmartContractOperator", "approve 1", e)
            txsHash = e.toString()
        } catch (e: MessageDecodingException) {
            logger.logError("SmartContractOperator", "approve 2", e)
            txsHash = e.toString()
        } catch (e: Exception) {
            logger.logError("SmartContractOperator", "approve 3", e)
            txsHash = e.toString()
        }

        return txsHash
    }

    /**
     * Dispatches on functionName to one of three router swaps. It returns the hash, the node's
     * error message, "error" when the wrapped call chain yields null, "" for an unrecognised name,
     * or an exception's toString. Every branch sets a deadline of 1200 seconds after now and names
     * the signer's own address as recipient.
     */
    fun swapTokens(
        feeRouterAddress: String,
        functionName: String,
        amountIn: BigInteger,
        amountOutMin: BigInteger,
        gasPrice: BigInteger,
        gasLimit: BigInteger,
        nodeUrl: String,
        credentials: Credentials,
        chainId: Long,
        path: List<Address>,
    ): String {
        var txsHash = ""
        try {

            reconnect(nodeUrl)

            // One manager serves both the direct sendTransaction in the ETH branch and the
            // FeeRouter wrapper, so both sign with the same credentials and chain id.
            val transactionManager = RawTransactionManager(
                web3j, credentials, chainId, PollingTransactionReceiptProcessor(web3j, 3000L, DEFAULT_POLLING_ATTEMPTS_PER_TX_HASH)
            )
            val abi = FeeRouter(
                feeRouterAddress,
                web3j,
                transactionManager,
                StaticGasProvider(gasPrice, gasLimit),
            )

            // The FeeRouter wrapper takes plain address strings, while the ETH branch encodes the
            // original Address list directly.
            val pathAddresses = ArrayList<String>()
            for (address in path) {
                pathAddresses.add(address.value)
            }

            txsHash = when (functionName) {

                "swapExactETHForTokens" -> {
                    val response = logger.timeBlockchain("swapTokens/sendTransaction") {
                        // Encodes swapExactETHForTokens by hand with no amountIn argument. The
                        // input amount travels as the transaction value passed to sendTransaction
                        // below.
                        val function = Function(
                            functionName,
                            listOf<Type<*>>(
                                Uint256(amountOutMin),
                                DynamicArray(Address::class.java, path),
                                Address(credentials.address),
                                Uint256(BigInteger.valueOf(TimeUtils.nowInSeconds() + 20L * 60L))
                            ),
                            emptyList()
                        )
                        // sendTransaction returns the node's send response without waiting for a
                        // receipt. The two token branches instead block in sendAsync().get().
                        transactionManager.sendTransaction(
                            gasPrice,
                            gasLimit,
                            feeRouterAddress,
                            FunctionEncoder.encode(function),
                            amountIn
                        )
                    }
                    // result holds the hash when the node accepted the transaction. Otherwise the
                    // response's error message becomes the returned string.
                    response?.result ?: response.error.message
                }

                "swapExactTokensForETH" -> {
                    // sendAsync().get() blocks the calling thread until the wrapped call
                    // completes. An ExecutionException from it is caught below, and its toString
                    // is returned.
                    logger.timeBlockchain("swapTokens/forEth") {
                        abi.swapExactTokensForETH(
                            amountIn,
                            amountOutMin,
                            pathAddresses,
                            credentials.address,
                            BigInteger.valueOf(TimeUtils.nowInSeconds() + 20L * 60L)
                        )
                    }?.sendAsync()?.get()?.transactionHash ?: "error"
                }

                "swapExactTokensForTokens" -> {
                    logger.timeBlockchain("swapTokens/forTokens") {
                        abi.swapExactTokensForTokens(
                            amountIn,
                            amountOutMin,
                            pathAddresses,
                            credentials.address,
                            BigInteger.valueOf(TimeUtils.nowInSeconds() + 20L * 60L)
                        )
                    }?.sendAsync()?.get()?.transactionHash ?: "error"
                }

                else -> ""
            }

        } catch (e: ExecutionException) {

            logger.logError("SmartContractOperator", "swapTokens 1", e)
            txsHash = e.toString()
        } catch (e: MessageDecodingException) {
            logger.logError("SmartContractOperator", "swapTokens 2", e)
            txsHash = e.toString()
        } catch (e: Exception) {
            logger.logError("SmartContractOperator", "swapTokens 3", e)
            txsHash = e.toString()
        }

        return txsHash
    }


    /**
     * Submits claimReward through ClaimAbi and waits on send() for the hash. An empty hash maps to
     * SEND_CURRENCY_RESULT_EMPTY_HASH, and exceptions map to WError.
     */
    fun claimGeos(
        nodeUrl: String,
        credentials: Credentials,
        contractAddress: String,
        gasPrice: BigInteger,
        gasLimit: BigInteger,
        chainId: Long,
        amountToken: BigInteger,
        signature1: String,
        signature2: String,
        claimId: String,
    ): WResult<String> {
        logger.logDebug(
            "SmartContractOperator",
            "Claim smartContractAddress $contractAddress for chainId $chainId"
        )
        return try {

            reconnect(nodeUrl)

            val transactionManager = RawTransactionManager(
                web3j, credentials, chainId, PollingTransactionReceiptProcessor(web3j, 3000L, DEFAULT_POLLING_ATTEMPTS_PER_TX_HASH)
            )
            val claimAbi = ClaimAbi(
                contractAddress,
                web3j,
                transactionManager,
                StaticGasProvider(gasPrice, gasLimit),
            )
            logger.logDebug(
                "SmartContractOperator",
                "ClaimId $claimId, amountToken $amountToken, sig1 $signature1, sig2 $signature2"
            )
            val result: String? = logger.timeBlockchain("claimGeo") {
                // Numeric.hexStringToByteArray strips an optional 0x prefix before converting, so
                // the signatures may be passed with or without it.
                claimAbi.claimReward(
                    claimId,
                    amountToken,
                    Numeric.hexStringToByteArray(signature1),
                    Numeric.hexStringToByteArray(signature2)
                ).send().transactionHash
            }

            if (result.isNullOrEmpty()) WError(WException(WException.Code.SEND_CURRENCY_RESULT_EMPTY_HASH))
            else WSuccess(result)

        } catch (e: TransactionException) {
            // A TransactionException is returned as WError without the warning log that other
            // exceptions get.
            WError(e)
        } catch (e: Exception) {
            logger.logWarning("SmartContractOperator", "Could not claim geos", e)
            WError(e)
        }
    }

    /**
     * Reads the latest native balance. An empty node URL or address returns zero with no network
     * call, and every failure is logged and also reported as zero. A zero result therefore does
     * not distinguish an empty account from an error.
     */
    fun getCurrencyBalance(
        nodeUrl: String,
        address: String,
    ): BigInteger {
        return try {
            if (nodeUrl.isNotEmpty() && address.isNotEmpty()) {

                reconnect(nodeUrl)

                logger.timeBlockchain("getCurrencyBalance") {
                    web3j?.ethGetBalance(address, DefaultBlockParameterName.LATEST)
                        ?.sendAsync()?.get()?.balance ?: BigInteger.ZERO
                }

            } else {
                BigInteger.ZERO
            }
        } catch (e: Exception) {
            logger.logError(
                "SmartContractOperator",
                "Failed to retrieve currency balance for $address",
                e
            )
            BigInteger.ZERO
        }
    }

    /**
     * Uses a fixed 21000 gas with no node call. For example, gasPrice 20,000,000,000 gives a fee
     * of 420,000,000,000,000 and a suggested limit of 31500.
     */
    fun getCurrencyEstimatedFee(gasPrice: BigInteger): EstimatedOperationValues {
        val gasLimit = BigDecimal(21000)

        val estimatedFee = gasLimit.toBigInteger().multiply(gasPrice)
        // BigDecimal(1.5) is exact in binary, so 21000 × 1.5 gives exactly 31500 with nothing to
        // truncate.
        val estimatedGasLimit = gasLimit.multiply(BigDecimal(1.5)).toBigInteger().toString()

        return EstimatedOperationValues(
            estimatedFeeGas = estimatedFee.toString(),
            estimatedGasLimit = estimatedGasLimit,
        )
    }

    /*
     * Estimates the fee of an ERC-20 approve call: eth_estimateGas first,
     * then an eth_call with the estimated gas to check that the call succeeds.
     */
    suspend fun getApproveEstimateFee(
        fromAddress: String,
        contractAddress: String,
        toAddress: String,
        gasPrice: BigInteger,
        nodeUrl: String,
    ): EstimatedOperationValues {

        // With no node URL, returns blank fee and limit with errorCode 0 and an empty message,
        // before any request is built.
        if (nodeUrl.isEmpty()) return EstimatedOperationValues(
            estimatedFeeGas = "",
            estimatedGasLimit = "",
            errorCode = 0,
            message = "",
        )

        // The trailing slash is only for NodeApiProvider.create; postRpc still receives the
        // unmodified nodeUrl.
        val baseUrl = if (nodeUrl.endsWith("/")) nodeUrl else "$nodeUrl/"
        val api = NodeApiProvider.create(baseUrl)


        // The approve amount is fixed at this value, whatever the caller later approves. Under
        // ERC-20's approve(spender, value), toAddress is the spender and contractAddress is the
        // token.
        val amount = BigInteger(
            "1000000000000000000"
        )

        val approve = Uint256(amount)
        val target = Address(toAddress)

        val parameters: List<Type<*>> = listOf(target, approve)

        val encodedFunction: String = FunctionEncoder.encode(
            Function("approve", parameters, emptyList())
        )

        // A JSON-RPC 2.0 request with id 1. The estimate runs with gasPrice 0x0 and value 0x0; the
        // real gasPrice only enters the later eth_call and the fee arithmetic.
        val requestPayload = EstimatedGasBody(
            "2.0",
            "eth_estimateGas",
            listOf(
                EstimatedGasParams(
                    from = fromAddress,
                    to = contractAddress,
                    data = encodedFunction,
                    gasPrice = "0x0",
                    value = "0x0",
                )
            ),
            1,
        )


        logger.logDebug(
            "SmartContractOperator",
            "getTokenEstimatedGas from $fromAddress to $contractAddress destination address $toAddress gasPrice 0x0 against $baseUrl"
        )

        val result = logger.timeBlockchainSuspend("SmartContractOperator", "getTokenEstimatedGas") {
            api.postRpc(nodeUrl, requestPayload).await()
        }

        // A missing result returns early with the node's error code and message, or code 0 when
        // the response has no error object.
        val estimatedGasHex = result.result
            ?: return EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = result.error?.code ?: 0,
                message = result.error?.message,
            )

        // Hex form for the JSON-RPC field; for example, gasPrice 1,000,000,000 becomes
        // "0x3b9aca00".
        val tempFee = "0x" + gasPrice.toString(16)

        // The params list holds the call object followed by the block tag "latest", matching
        // eth_call's two positional parameters. The estimate is passed on as the call's gas limit,
        // so the check runs with the same budget.
        val requestEthCall = EstimatedGasBody(
            "2.0",
            "eth_call",
            arrayListOf(
                EstimatedGasParams(
                    from = fromAddress,
                    to = contractAddress,
                    data = encodedFunction,
                    gasPrice = tempFee,
                    value = "0x0",
                    gas = estimatedGasHex
                ),
                "latest"
            ),
            1,
        )


        logger.logDebug(
            "SmartContractOperator",
            "getEthCall from $fromAddress to $contractAddress destination address $toAddress gasPrice $gasPrice against $baseUrl"
        )

        val resultEthCall = logger.timeBlockchainSuspend("SmartContractOperator", "getEthCall") {
            api.postRpc(nodeUrl, requestEthCall).await()
        }

        // Succeeds only when eth_call returns exactly the 32-byte ABI word for 1, which is how a
        // bool true is encoded. A revert, a false return, an empty return or an error all fall to
        // the else branch.
        return if (resultEthCall.result == "0x0000000000000000000000000000000000000000000000000000000000000001") {

            // Strips "0x" and parses the node's quantity in base 16; for example, "0x5208" becomes
            // 21000.
            val bigIntGas =
                BigInteger(
                    estimatedGasHex.replace("0x", ""),
                    16
                )
            val gasUnits = BigDecimal(bigIntGas).toBigInteger()

            // With 21000 gas and gasPrice 1,000,000,000, the fee is 21000 × 1,000,000,000 × 1.75 =
            // 36,750,000,000,000. Both 1.75 and 1.5 are exact as doubles, so only the final
            // toBigInteger can truncate.
            val estimatedFee = BigDecimal(gasUnits).multiply(BigDecimal(gasPrice))
                .multiply(BigDecimal(1.75)) // Margin
                .toBigInteger()

            // The suggested limit uses a 1.5 margin, lower than the fee's 1.75, so 21000 gas gives
            // 31500.
            val estimatedGasLimit = BigDecimal(gasUnits).multiply(BigDecimal(1.5)).toBigInteger().toString()

            EstimatedOperationValues(
                estimatedFeeGas = estimatedFee.toString(),
                estimatedGasLimit = estimatedGasLimit,
                gasPrice = gasPrice,
            )

        } else {
            // On failure, gasPrice is left unset and both values are blank, with the eth_call
            // error code (or 0) and message.
            EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = resultEthCall.error?.code ?: 0,
                message = resultEthCall.error?.message,
            )
        }
    }

    /*
     * Estimates the fee of a token transfer of 99.5% of the given amount:
     * eth_estimateGas first, then an eth_call with the estimated gas.
     */
    suspend fun getTokenEstimatedGas(
        fromAddress: String,
        contractAddress: String,
        gasPrice: BigInteger,
        nodeUrl: String,
        toAddress: String,
        amount: BigInteger,
    ): EstimatedOperationValues {

        if (nodeUrl.isEmpty()) return EstimatedOperationValues(
            estimatedFeeGas = "",
            estimatedGasLimit = "",
            errorCode = 0,
            message = "",
        )

        val baseUrl = if (nodeUrl.endsWith("/")) nodeUrl else "$nodeUrl/"
        val api = NodeApiProvider.create(baseUrl)

        // The factor is built from a double, whose binary value is not exactly 0.995, and
        // toBigInteger drops any fraction. The encoded amount is therefore the product rounded
        // toward zero. On any exception here the amount falls back to 1.
        val transferAmount = try {
            BigDecimal(amount).multiply(BigDecimal(0.995)).toBigInteger()
        } catch (e: Exception) {
            BigInteger.ONE
        }

        // Standard transfer(address, uint256) encoding with no output types, because only the raw
        // return word is compared later.
        val encodedFunction: String = FunctionEncoder.encode(
            Function("transfer", listOf<Type<*>>(Address(toAddress), Uint256(transferAmount)), emptyList())
        )

        val requestPayload = EstimatedGasBody(
            "2.0",
            "eth_estimateGas",
            arrayListOf(
                EstimatedGasParams(
                    from = fromAddress,
                    to = contractAddress,
                    data = encodedFunction,
                    gasPrice = "0x0",
                    value = "0x0",
                )
            ),
            1,
        )

        logger.logDebug(
            "SmartContractOperator",
            "getTokenEstimatedGas from $fromAddress to $contractAddress destination address $toAddress gasPrice 0x0 against $baseUrl"
        )

        // Follows the same two steps as getApproveEstimateFee: an estimate at zero gas price, then
        // eth_call with the estimated gas at the real price.
        val result = logger.timeBlockchainSuspend("SmartContractOperator", "getTokenEstimatedGas") {
            api.postRpc(nodeUrl, requestPayload).await()
        }

        val estimatedGasHex = result.result
            ?: return EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = result.error?.code ?: 0,
                message = result.error?.message,
            )

        val tempFee = "0x" + gasPrice.toString(16)

        val requestEthCall = EstimatedGasBody(
            "2.0",
            "eth_call",
            arrayListOf(
                EstimatedGasParams(
                    from = fromAddress,
                    to = contractAddress,
                    data = encodedFunction,
                    gasPrice = tempFee,
                    value = "0x0",
                    gas = estimatedGasHex
                ),
                "latest"
            ),
            1,
        )

        logger.logDebug(
            "SmartContractOperator",
            "getEthCall from $fromAddress to $contractAddress destination address $toAddress gasPrice $gasPrice against $baseUrl"
        )

        val resultEthCall = logger.timeBlockchainSuspend("SmartContractOperator", "getEthCall") {
            api.postRpc(nodeUrl, requestEthCall).await()
        }

        // As in the approve estimate, only the exact ABI true word counts as success. A transfer
        // that returns no data yields an empty result and lands in the else branch.
        return if (resultEthCall.result == "0x0000000000000000000000000000000000000000000000000000000000000001") {

            val bigIntGas =
                BigInteger(
                    estimatedGasHex.replace("0x", ""),
                    16
                )
            val gasUnits = BigDecimal(bigIntGas).toBigInteger()

            // Same margins as the approve estimate: fee = gas × gasPrice × 1.75, and limit = gas ×
            // 1.5.
            val estimatedFee = BigDecimal(gasUnits).multiply(BigDecimal(gasPrice))
                .multiply(BigDecimal(1.75)) // Margin
                .toBigInteger()

            val estimatedGasLimit = BigDecimal(gasUnits).multiply(BigDecimal(1.5)).toBigInteger().toString()

            EstimatedOperationValues(
                estimatedFeeGas = estimatedFee.toString(),
                estimatedGasLimit = estimatedGasLimit,
                gasPrice = gasPrice,
            )

        } else {
            EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = resultEthCall.error?.code ?: 0,
                message = resultEthCall.error?.message,
            )
        }
    }

    /*
     * Estimates the fee of a claimReward call: eth_estimateGas first,
     * then an eth_call with the estimated gas.
     */
    suspend fun getEstimatedClaimFee(
        nodeUrl: String,
        colRewardsAddress: RewardsAddress,
        toAddress: String,
        gasPriceWei: BigInteger,
        claimId: ClaimId,
        amount: BigInteger,
        signature: String,
        secondSignature: String,
    ): WResult<EstimatedOperationValues> {
        // Ensure there is a trailing slash.
        val api = NodeApiProvider.create(
            if (nodeUrl.endsWith("/")) nodeUrl else "$nodeUrl/"
        )

        // Built before the try so that the catch block can log it with the exception, recording
        // what was sent.
        val logMessage =
            "Estimating claim fee at node $nodeUrl from $colRewardsAddress to $toAddress " +
                    "gasPrice ${gasPriceWei}" +
                    " $claimId amount $amount signature1 $signature signature 2 $secondSignature"

        logger.logDebug("SmartContractOperator", logMessage)

        // Everything below runs inside this try, including hex decoding of the signatures and the
        // network calls, so any throw becomes WError rather than escaping the suspend function.
        try {
            // Combine all inputs into a List
            val combinedInputsList: List<Type<*>> =
                listOf(

                    Utf8String(claimId.value),
                    Uint256(amount),
                    DynamicBytes(Numeric.hexStringToByteArray(signature)),
                    DynamicBytes(Numeric.hexStringToByteArray(secondSignature))

                )

            // Argument order (string, uint256, bytes, bytes) is the same order claimGeos passes to
            // ClaimAbi.claimReward.
            val encodedFunction = FunctionEncoder.encode(
                Function("claimReward", combinedInputsList, emptyList())
            )

            val payload = EstimatedGasBody(
                "2.0",
                "eth_estimateGas",
                listOf(
                    EstimatedGasParams(
                        from = colRewardsAddress.value,
                        to = toAddress,
                        data = encodedFunction,
                        gasPrice = "0x0",
                        value = "0x0",
                    )
                ),
                1,
            )

            // The call object is created before the timing block, so the timed span covers only
            // the await.
            val estimateCall = api.postRpc(nodeUrl, payload)
            val result = logger.timeBlockchainSuspend("SmartContractOperator", "getEstimatedClaimFee") {
                estimateCall.await()
            }

            // Success here is judged by the absence of an error message, not by a result being
            // present. An error object with a blank message passes through.
            val resultError = result.error?.message
            if (!resultError.isNullOrEmpty()) {
                logger.logError(
                    "SmartContractOperator",
                    "Failed getEstimatedClaimFee with $resultError",
                    null
                )
                return WError(
                    WException(
                        WException.Code.CLAIM_FEE_ESTIMATE,
                        resultError
                    )
                )
            }

            // The estimate result becomes the eth_call gas limit. It is null if the node returned
            // neither a result nor an error message.
            val ethCallPayload = EstimatedGasBody(
                "2.0",
                "eth_call",
                arrayListOf(
                    EstimatedGasParams(
                        from = colRewardsAddress.value,
                        to = toAddress,
                        data = encodedFunction,
                        gasPrice = "0x" + gasPriceWei.toString(16),
                        value = "0x0",
                        gas = result.result,
                    ),
                    "latest"
                ),
                1,
            )

            val ethCall = api.postRpc(nodeUrl, ethCallPayload)
            val resultEthCall = logger.timeBlockchainSuspend("SmartContractOperator", "getEstimateCallEthClaimFee") {
                ethCall.await()
            }

            // Unlike the approve and transfer estimates, the eth_call return value is not
            // inspected; only an error message counts as failure.
            val ethCallError = resultEthCall.error?.message
            if (!ethCallError.isNullOrEmpty()) {
                logger.logError(
                    "SmartContractOperator",
                    "Failed getEstimatedClaimFee with $ethCallError",
                    null
                )
                return WError(
                    WException(
                        WException.Code.CLAIM_FEE_ESTIMATE,
                        ethCallError
                    )
                )
            }

            // A missing estimate is read as "0", which yields a fee and limit of 0 instead of an
            // error.
            val feeGas = result.result?.replace("0x", "") ?: "0"
            val gasToBigInteger = BigInteger(feeGas, 16)
            val gasUnits = BigDecimal(gasToBigInteger).toBigInteger()

            // Fee = gas × gasPriceWei × 1.75; for example, 50,000 gas at 2,000,000,000 gives
            // 175,000,000,000,000.
            val estimatedFee = BigDecimal(gasUnits).multiply(BigDecimal(gasPriceWei)).multiply(BigDecimal(1.75))
                .toBigInteger().toString()
            // The claim limit uses the 1.75 factor where the other estimators use 1.5, so 50,000
            // gas becomes 87500.
            val estimatedGasLimit =
                BigDecimal(gasUnits).multiply(BigDecimal(1.75)).toBigInteger().toString()

            // Unlike the other successful estimates, the returned values carry no gasPrice.
            return WSuccess(
                EstimatedOperationValues(
                    estimatedFeeGas = estimatedFee,
                    estimatedGasLimit = estimatedGasLimit
                )
            )

        } catch (e: Exception) {
            logger.logError("SmartContractOperator", "getEstimatedClaimFee $logMessage", e)
            return WError(e)
        }
    }


    /*
     * Estimates the fee of a swap on the fee router: eth_estimateGas first,
     * then an eth_call with the estimated gas.
     */
    suspend fun getSwapEstimateFee(
        amountIn: BigInteger,
        amountInMin: BigInteger,
        privateKey: String,
        contractPath: List<String>,
        methodName: SwapModel.SwapType,
        feeRouterAddress: String,
        gasPrice: BigInteger,
        nodeUrl: String,
    ): EstimatedOperationValues {
        try {
            // An empty key returns blank values with code 0 before any parsing or network call.
            // The key is used only to derive the sender address.
            if (privateKey.isEmpty()) return EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = 0,
                message = "",
            )

            // A malformed key makes Credentials.create throw, and the outer catch turns that into
            // blank values with the exception's message.
            val credentials = Credentials.create(privateKey)
            val api = NodeApiProvider.create(
                if (nodeUrl.endsWith("/")) nodeUrl else "$nodeUrl/"
            )

            // Encodes the router path as an ABI address array, in the order the caller gives it.
            val path = DynamicArray(
                Address::class.java,
                contractPath.map { Address(it) }
            )
            val senderAddress = Address(credentials.address)
            // Sets the deadline 1200 seconds after now, as swapTokens does.
            val deadLine = Uint256(BigInteger.valueOf(TimeUtils.nowInSeconds() + 20L * 60L))

            // Argument list for the token-input swaps: amountIn, the minimum output (here named
            // amountInMin), path, recipient and deadline.
            var tx: List<Type<*>> = listOf(

                Uint256(amountIn),
                Uint256(amountInMin),
                path,
                senderAddress,
                deadLine

            )

            // swapExactETHForTokens takes no amountIn argument. Dropping the first element leaves
            // (minimum out, path, to, deadline), and the input amount moves into the transaction
            // value below.
            if (methodName == SwapModel.SwapType.CURRENCY_TO_TOKEN) {
                tx = tx.subList(1, tx.size)
            }

            // The when expression covers the three SwapType values, so a new type will not compile
            // until it is mapped here.
            val functionName = when (methodName) {
                SwapModel.SwapType.TOKEN_TO_TOKEN -> "swapExactTokensForTokens"
                SwapModel.SwapType.TOKEN_TO_CURRENCY -> "swapExactTokensForETH"
                SwapModel.SwapType.CURRENCY_TO_TOKEN -> "swapExactETHForTokens"
            }

            amountIn.toString(16)
            val fromAddress = credentials.address
            val inputData = FunctionEncoder.encode(
                Function(functionName, tx, emptyList())
            )
            // Only the currency-input swap sends value; for example, amountIn 1,000,000 becomes
            // "0xf4240".
            val amountToSend = if (methodName == SwapModel.SwapType.CURRENCY_TO_TOKEN) {"0x" + amountIn.toString(16)} else {"0x0"}
            val estimatedGasParams = EstimatedGasParams(
                from = fromAddress,
                to = feeRouterAddress,
                data = inputData,
                gasPrice = "0x0",
                value = amountToSend
            )

            val body = EstimatedGasBody(
                "2.0",
                "eth_estimateGas",
                arrayListOf(estimatedGasParams),
                1,
            )

            val result = logger.timeBlockchainSuspend("SmartContractOperator", "getEstimatedSwapFee") {
                api.postRpc(nodeUrl, body).await()
            }

            // As in the other estimators, a missing result means an early return with the node's
            // error fields.
            val estimatedGasHex = result.result
                ?: return EstimatedOperationValues(
                    estimatedFeeGas = "",
                    estimatedGasLimit = "",
                    errorCode = result.error?.code ?: 0,
                    message = result.error?.message,
                )

            val tempFee = "0x" + gasPrice.toString(16)


            val bodyEthCall = EstimatedGasBody(
                "2.0",
                "eth_call",
                arrayListOf(
                    EstimatedGasParams(
                        from = fromAddress,
                        to = feeRouterAddress,
                        data = inputData,
                        gasPrice = tempFee,
                        value = amountToSend,
                        gas = estimatedGasHex
                    ), "latest"),
                1,
            )

            val resultEthCall = logger.timeBlockchainSuspend("SmartContractOperator", "getEthCall") {
                api.postRpc(nodeUrl, bodyEthCall).await()
            }

            // Success here is any non-empty eth_call result, not a specific word as in the approve
            // and transfer estimates. The router's return data is not decoded.
            val callResult = resultEthCall.result
            if (callResult != null && callResult.isNotEmpty()) {

                val bigIntGas =
                    BigInteger(
                        estimatedGasHex.replace("0x", ""),
                        16
                    )
                val gasUnits = BigDecimal(bigIntGas).toBigInteger()

                // Same margins as the other estimators: fee = gas × gasPrice × 1.75, and limit =
                // gas × 1.5.
                val estimatedFee = BigDecimal(gasUnits).multiply(BigDecimal(gasPrice))
                    .multiply(BigDecimal(1.75)) // Margin
                    .toBigInteger()

                val estimatedGasLimit = BigDecimal(gasUnits).multiply(BigDecimal(1.5)).toBigInteger().toString()

                return EstimatedOperationValues(
                    estimatedFeeGas = estimatedFee.toString(),
                    estimatedGasLimit = estimatedGasLimit,
                    gasPrice = gasPrice,
                )
            }

            return EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = resultEthCall.error?.code ?: 0,
                message = resultEthCall.error?.message,
            )
        } catch (e: Exception) {
            // Any exception (key parsing, encoding or network) is flattened to blank values with
            // code 0 and the exception's message.
            return EstimatedOperationValues(
                estimatedFeeGas = "",
                estimatedGasLimit = "",
                errorCode = 0,
                message = e.message,
            )
        }
    }

    /**
     * Builds the Abi wrapper with a ClientTransactionManager, a NoOpProcessor and
     * DefaultGasProvider to read allowance(owner, spender). Nothing here catches, so exceptions
     * from sendAsync().get() reach the caller.
     */
    fun getAllowance(
        accountAddress: String,
        spenderAddress: String,
        contractAddress: String,
        node: String,
    ): BigInteger {

        reconnect(node)

        val abi: Abi = Abi(
            contractAddress, web3j,
            ClientTransactionManager(web3j, accountAddress, NoOpProcessor(web3j)), DefaultGasProvider()
        )

        return logger.timeBlockchain("allowance") {
            abi.allowance(accountAddress, spenderAddress).sendAsync().get()
        }
    }

    /**
     * Returns Nothing, so it can stand as the failing branch of the quote methods while the if
     * expression still has the success type. The long tag goes only to the log; the thrown
     * WException carries just the node's message.
     */
    private fun logAndThrow(code: WException.Code, message: String, tag: String): Nothing {
        val exception = WException(code, message)
        logger.logError("SmartContractOperator", tag, exception);
        throw exception
    }

    /**
     * Calls getAmountsIn on the fee router and returns the decoded amounts.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAmountsIn(
        accountAddress: String,
        optimalAmount: BigInteger,
        feeRouterAddress: String,
        tokenToGeoPath: List<Address>,
        nodeUrl: String,
    ): List<Uint256> {
        reconnect(nodeUrl)

        val function = Function(
            "getAmountsIn",
            listOf<Type<*>>(Uint256(optimalAmount), DynamicArray(Address::class.java, tokenToGeoPath)),
            listOf<TypeReference<*>>(object : TypeReference<DynamicArray<Uint256>>() {})
        )

        // Unlike getAmountsOut, this call is sent from accountAddress through web3j's
        // createEthCallTransaction, not from the zero address with a 100000 gas cap.
        val response = logger.timeBlockchain("getAmountsIn") {
            web3j!!.ethCall(
                Transaction.createEthCallTransaction(
                    accountAddress,
                    feeRouterAddress,
                    FunctionEncoder.encode(function)
                ),
                DefaultBlockParameterName.LATEST
            ).sendAsync().get()
        }

        // A null value is treated as empty. It decodes to an empty list and leads to the throw
        // below.
        val responseValue = response.value ?: ""
        val returnTest = FunctionReturnDecoder.decode(
            responseValue,
            function.outputParameters
        )

        return if (returnTest.size > 0) {
            // The first decoded output is the DynamicArray, whose value is cast to
            // ArrayList<Uint256>.
            returnTest[0].value as ArrayList<Uint256>
        } else {
            // Reverts and node errors both arrive here; the message is empty when the response has
            // no error object.
            val errorMessage = response.error?.message ?: ""
            logAndThrow(
                WException.Code.SWAP_CALCULATION_EXCEPTION_IN,
                errorMessage,
                "Fail (${response.error?.code}) '${response.error?.message}' for address $accountAddress amount $optimalAmount amountInFunctionName getAmountsIn feeRouterAddress $feeRouterAddress node $nodeUrl path ${tokenToGeoPath.joinToString()}"
            )
        }
    }

    /**
     * Calls getAmountsOut on the fee router and returns the decoded amounts.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAmountsOut(
        accountAddress: String,
        nodeUrl: String,
        amount: BigInteger,
        feeRouterAddress: String,
        wToken_to_geo_path: List<Address>,
    ): List<Uint256> {
        reconnect(nodeUrl)

        val function = Function(
            "getAmountsOut",
            listOf<Type<*>>(Uint256(amount), DynamicArray(Address::class.java, wToken_to_geo_path)),
            listOf<TypeReference<*>>(object : TypeReference<DynamicArray<Uint256>>() {})
        )

        // Goes through createCallTransaction, so the quote runs from the zero address with the
        // 100000 gas cap.
        val response = logger.timeBlockchain("getAmountsOut") {
            web3j!!.ethCall(createCallTransaction(feeRouterAddress, function), DefaultBlockParameterName.LATEST)
                .sendAsync().get()
        }

        val responseValue = response.value ?: ""
        val returnTest = FunctionReturnDecoder.decode(
            responseValue,
            function.outputParameters
        )

        // An empty decoding, from an error or an empty return, throws
        // SWAP_CALCULATION_EXCEPTION_OUT through logAndThrow.
        return if (returnTest.size > 0) {
            returnTest[0].value as ArrayList<Uint256>
        } else {
            val errorMessage = response.error?.message ?: ""

            logAndThrow(
                WException.Code.SWAP_CALCULATION_EXCEPTION_OUT,
                errorMessage,
                "Fail (${response.error?.code}) '${response.error?.message}' for address $accountAddress amount $amount feeRouterAddress $feeRouterAddress node $nodeUrl path ${wToken_to_geo_path.joinToString()}"
            )
        }
    }

    /**
     * Calls the given amount-in function of the fee router and returns the decoded quantity.
     */
    fun getAmountInWithFee(
        accountAddress: String,
        optimalAmount: BigInteger,
        feeRouterAddress: String,
        amountInFunctionName: String,
        path: List<Address>,
        nodeUrl: String,
    ): BigInteger {
        // The caller supplies the function name, so this quotes whichever router function takes
        // (uint256, address[]) and returns one uint256.
        reconnect(nodeUrl)

        val function = Function(
            amountInFunctionName,
            listOf<Type<*>>(Uint256(optimalAmount), DynamicArray(Address::class.java, path)),
            listOf<TypeReference<*>>(object : TypeReference<Uint256>() {})
        )

        val response = logger.timeBlockchain("getAmountInWithFee") {
            web3j!!.ethCall(createCallTransaction(feeRouterAddress, function), DefaultBlockParameterName.LATEST)
                .sendAsync().get()
        }

        // The raw return word is decoded directly with Numeric.decodeQuantity; the declared output
        // type is not used. An empty value throws SWAP_CALCULATION_EXCEPTION_IN_FEE.
        val responseValue = response.value ?: ""
        if (responseValue.isNotEmpty()) {
            return Numeric.decodeQuantity(responseValue)
        } else {
            val errorMessage = response.error?.message ?: ""
            logAndThrow(
                WException.Code.SWAP_CALCULATION_EXCEPTION_IN_FEE,
                errorMessage,
                "Fail (${response.error?.code}) '${response.error?.message}' for address $accountAddress optimalAmount $optimalAmount amountInFunctionName $amountInFunctionName feeRouterAddress $feeRouterAddress node $nodeUrl path ${path.joinToString()}"
            )
        }
    }

    /**
     * Calls the given amount-in function of the fee router and returns the decoded quantity.
     */
    fun getAmountInNoFee(
        accountAddress: String,
        optimalAmount: BigInteger,
        feeRouterAddress: String,
        amountInFunctionName: String,
        path: List<Address>,
        nodeUrl: String,
    ): BigInteger {
        // Same steps as getAmountInWithFee; only the timing label and the error code
        // SWAP_CALCULATION_EXCEPTION_IN_NO_FEE differ.
        reconnect(nodeUrl)

        val function = Function(
            amountInFunctionName,
            listOf<Type<*>>(Uint256(optimalAmount), DynamicArray(Address::class.java, path)),
            listOf<TypeReference<*>>(object : TypeReference<Uint256>() {})
        )

        val response = logger.timeBlockchain("getAmountInNoFee") {
            web3j!!.ethCall(createCallTransaction(feeRouterAddress, function), DefaultBlockParameterName.LATEST)
                .sendAsync().get()
        }

        val responseValue = response.value ?: ""
        if (responseValue.isNotEmpty()) {
            return Numeric.decodeQuantity(responseValue)
        } else {
            val errorMessage = response.error?.message ?: ""
            logAndThrow(
                WException.Code.SWAP_CALCULATION_EXCEPTION_IN_NO_FEE,
                errorMessage,
                "Fail (${response.error?.code}) '${response.error?.message}' for address $accountAddress amount $optimalAmount amountInFunctionName $amountInFunctionName feeRouterAddress $feeRouterAddress node $nodeUrl path ${path.joinToString()}"
            )
        }
    }


    /**
     * Does not reconnect, so it asks whichever node the previous reconnect chose, and before any
     * reconnect the result is null. It checks once and does not poll.
     */
    fun getTransactionReceipt(
        txHash: String,
    ): TransactionReceipt? {
        val receipt = logger.timeBlockchain("confirmTransaction") {
            web3j?.ethGetTransactionReceipt(txHash)?.send()?.transactionReceipt
        }
        // Returns null both when there is no client and when no receipt exists yet, so a pending
        // transaction and a missing client look the same to the caller.
        return if (receipt != null && receipt.isPresent) receipt.get() else null
    }
}
