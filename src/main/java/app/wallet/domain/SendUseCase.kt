/*
 * Builds, signs and submits a send of a coin or token from a wallet account, picking an EVM or
 * Cosmos SDK path from the network type and returning the outcome as a Transaction record. send
 * dispatches to sendEvmCurrency, sendEvmToken or sendCosmosCurrency, and when the result is
 * WSuccess it starts a balance refresh without waiting for it. Each path first needs the main
 * wallet from walletRepository and derives the private key from the string getWalletLabel returns,
 * using the network derivation path plus the account index; EVM accounts with a negative index
 * read a stored key string instead. Setup failures come back as WError, while most failures after
 * a Transaction has been built come back as WSuccess carrying a Transaction whose status is ERROR.
 * EVM sends then poll for a mined receipt, while Cosmos sends take their status straight from the
 * node's broadcast response.
 */
package app.wallet.domain

import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.data.model.TransactionType
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.SerializeSimulateRequest
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.dlt.SmartContractOperator
import com.google.protobuf.ByteString
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.web3j.crypto.Credentials
import org.web3j.protocol.core.DefaultBlockParameterName.PENDING
import wallet.core.java.AnySigner
import wallet.core.jni.CoinType
import wallet.core.jni.HDWallet
import wallet.core.jni.proto.Cosmos
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository
import app.parser.SerializedTransactionParser
import app.logging.RemoteLog as Logger
import app.logging.RetryDelays
import app.data.entity.Transaction
import app.logging.CurrencyFormatter
import org.web3j.utils.Numeric as HexUtils

/**
 * smartContractOperator serves the EVM nonce, send and receipt calls; accountRepository supplies
 * stored keys, Cosmos account data and the Cosmos broadcast; walletRepository supplies the main
 * wallet; balanceRepository is only asked to refresh.
 */
class SendUseCase(
    private val smartContractOperator: SmartContractOperator,
    private val accountRepository: AccountRepository,
    private val walletRepository: WalletRepository,
    private val balanceRepository: BalanceRepository,
    networkRepository: NetworkRepository
) {
    private val logger = Logger()

    /**
     * Wraps code and label into a WException whose message starts with "No main wallet?", logs it
     * under the SendContract tag and returns it as WError. Each send path calls it when
     * getMainWallet returns null and passes its own code, so currency and token sends report
     * different codes.
     */
    fun createNoMainWalletError(
        code: WException.Code,
        label: String,
    ): WResult<Transaction> {
        val exception = WException(code, "No main wallet? $label")
        logger.logError("SendContract", "User tried to send without main wallet?", exception)
        return WError(exception)
    }

    /**
     * Some parameters matter to only one path: manualGasLimit and mGasPrice to the Cosmos path,
     * and toAddress to the token path. On a Cosmos network mGasPrice must be non-null, because it
     * is forced with !! and a null throws NullPointerException before anything is signed.
     */
    suspend fun send(
        amount: String,
        network: WNetwork,
        wCurrency: WCurrency,
        wNativeCurrency: WCurrency,
        wAccount: WAccount,
        wAddress: WAddress,
        recipientAddress: String,
        gasLimit: String,
        manualGasLimit: BigInteger?,
        gasPrice: String,
        mGasPrice: BigInteger?,
        toAddress: String,
        contractAddress: String
    ): WResult<Transaction> {
        // networkType picks the chain family, then isNativeCurrency splits EVM coin sends from
        // token contract sends; for example, a token on an EVM network goes to sendEvmToken
        // together with toAddress and contractAddress.
        val sendEvmResult = when (network.networkType) {
            NetworkType.EVMAddress -> {
                if (wCurrency.isNativeCurrency) {
                    sendEvmCurrency(
                        amount,
                        network, wAccount, wAddress,
                        wCurrency, recipientAddress, contractAddress, gasLimit, gasPrice
                    )
                } else {
                    sendEvmToken(
                        amount, network,
                        wAccount, wAddress, wCurrency, recipientAddress, gasLimit, gasPrice, toAddress,
                        contractAddress
                    )
                }.also {
                    // WSuccess also wraps transactions whose status is ERROR or PENDING, so the
                    // refresh runs after any attempt that got as far as building a Transaction. It
                    // is launched in a new scope on the main dispatcher and never joined, so send
                    // returns without waiting for it.
                    if (it is WSuccess) {
                        CoroutineScope(Dispatchers.Main).launch {
                            balanceRepository.requestRefresh()
                        }
                    }
                }
            }

            NetworkType.COSMOSSDKAddress -> {
                sendCosmosCurrency(
                    amount, network, wCurrency, wAccount, wAddress,
                    recipientAddress, gasLimit, manualGasLimit, gasPrice, mGasPrice!!
                ).also {
                    if (it is WSuccess) {
                        CoroutineScope(Dispatchers.Main).launch {
                            balanceRepository.requestRefresh()
                        }
                    }
                }
            }

            else -> {
                // Any other network type logs the send details with no throwable and returns
                // SEND_BAD_NETWORK early, so no balance refresh is started.
                val message = "Unexpected network type ${network.networkType}"
                val exception = WException(WException.Code.SEND_BAD_NETWORK, message)
                logger.logError(
                    "SendContract",
                    "Not sending $amount $wCurrency from $wAccount $wAddress to $recipientAddress limit $gasLimit price $gasPrice",
                    null
                )
                return WError(exception)
            }
        }
        return sendEvmResult
    }

    /**
     * Derives the key, fetches the account number and sequence, builds a single send message and
     * its fee, signs natively, parses the serialized output into a SerializeSimulateRequest and
     * broadcasts it with sendCosmosTransaction. The status comes from the broadcast response, with
     * no receipt polling.
     */
    suspend fun sendCosmosCurrency(
        amount: String,
        network: WNetwork,
        wCurrency: WCurrency,
        wAccount: WAccount,
        wAddress: WAddress,
        recipientAddress: String,
        gasLimit: String,
        manualGasLimit: BigInteger?,
        gasPrice: String,
        mGasPrice: BigInteger,
    ): WResult<Transaction> {
        val wallet = walletRepository.getMainWallet() ?: return createNoMainWalletError(
            WException.Code.SEND_NO_MAIN_WALLET_CURRENCY, "from $wAccount $wAddress"
        )
        // The string from getWalletLabel is used as the HD wallet mnemonic with an empty
        // passphrase. The key path is the network derivation path with the account index appended,
        // so path P and index 2 give "P/2".
        val mnemonic = walletRepository.getWalletLabel(wallet)
        val wallet1 =
            HDWallet(mnemonic, "")
        val privateKey = wallet1.getKey(
            CurrencyFormatter.coinTypeForPath(wAddress.network.derivationPath),
            "${wAddress.network.derivationPath}/${wAccount.accountIndex}"
        )
        if (privateKey == null) {
            val exception = WException(
                WException.Code.SEND_CANNOT_GENERATE_PRIVATE_KEY,
                "Error generating private key"
            )
            logger.logError("SendContract", "Cannot generate private key", exception)
            return WError(exception)
        }
        // A failed account lookup is thrown rather than wrapped in WError, so it escapes this
        // method and send as an exception.
        val accountResult = when (val result = accountRepository.getCosmosAccountNumber(wAddress.value)) {
            is WError -> throw result.throwable
            is WSuccess -> result.data
        }
        // The plain account fields are tried first, then the base account inside
        // baseVestingAccount; for example, a null accountNumber with a vesting base account number
        // of "12" yields "12". If neither is present, the value stays "", and the toLong() call
        // below throws NumberFormatException outside any try.
        val internalAccountNumber =
            accountResult.accountNumber
                ?: accountResult.baseVestingAccount?.baseAccount?.accountNumber ?: ""
        val internalSequence =
            accountResult.sequence ?: accountResult.baseVestingAccount?.baseAccount?.sequence ?: ""

        // The amount string goes into the coin unchanged, so it has to be in the denom's base
        // units; the denom is the currency's tokenAddress.
        val coin = Cosmos.Amount.newBuilder()
            .setAmount(amount)
            .setDenom(wCurrency.tokenAddress).build()

        val message = Cosmos.Message.newBuilder()
            .setSendCoinsMessage(
                Cosmos.Message.Send.newBuilder()
                    .setFromAddress(wAddress.value)
                    .setToAddress(recipientAddress)
                    .addAllAmounts(listOf(coin))
            ).build()

        // A manual gas limit wins over the estimate: manualGasLimit 250000 with gasLimit "200000"
        // gives a fee gas of 250000, and a null manualGasLimit gives 200000. The fee amount is
        // mGasPrice as text. Its denom is the currency's own tokenAddress for a native currency,
        // otherwise its nativeCurrency's tokenAddress, or "" when that is null.
        val fee = Cosmos.Fee.newBuilder()
            .setGas(
                manualGasLimit?.toLong() ?: gasLimit.toLong()
            )
            .addAllAmounts(
                listOf(
                    Cosmos.Amount.newBuilder()
                        .setAmount(mGasPrice.toString())
                        .setDenom(
                            if (wCurrency.isNativeCurrency) {
                                wCurrency.tokenAddress
                            } else {
                                wCurrency.nativeCurrency?.tokenAddress ?: ""
                            }
                        )
                        .build()
                )
            ).build()

        // Protobuf signing mode with an empty memo; the account number and sequence strings are
        // parsed to Long here, and the private key bytes are copied into a ByteString.
        val input = Cosmos.SigningInput.newBuilder()
            .setSigningMode(Cosmos.SigningMode.Protobuf)
            .setAccountNumber(internalAccountNumber.toLong())
            .setChainId(network.chainId)
            .setMemo("")
            .setSequence(internalSequence.toLong())
            .setFee(fee)
            .setPrivateKey(ByteString.copyFrom(privateKey.data()))
            .addAllMessages(listOf(message))
            .build()

        // The signer returns the serialized transaction as JSON. It is parsed into a request
        // object and then submitted through sendCosmosTransaction.
        val szResult: Cosmos.SigningOutput = Cosmos.SigningOutput
            .parseFrom(
                AnySigner.nativeSign(
                    input.toByteArray(),
                    CoinType.ODIN.value()
                )
            )
        // The serialized field of the signing output is parsed into the SerializeSimulateRequest
        // type that sendCosmosTransaction accepts.
        val simulateRequest = SerializedTransactionParser().parse<SerializeSimulateRequest>(szResult.serialized)

        // The record uses the Cosmos sequence as its nonce and stores the same gas limit choice as
        // the fee; status, txHash and exception are filled in after the broadcast.
        var transaction = Transaction(
            addressFrom = wAddress.value,
            network = wCurrency.network,
            transactionType = TransactionType.SEND.toString(),
            nonce = internalSequence.toInt(),
            amount = amount,
            symbol = wCurrency.currencySymbol,
            gasLimit = manualGasLimit?.toString() ?: gasLimit,
            addressTo = recipientAddress,
            gasPrice = gasPrice,
            decimalNumber = wCurrency.decimalNumber,
            blockExplorer = network.blockExplorerUrl,
            timestamp = System.currentTimeMillis().toString(),
            price = wCurrency.price ?: ""
        )

        try {
            val response = when (val result = accountRepository.sendCosmosTransaction(simulateRequest)) {
                is WError -> throw result.throwable
                is WSuccess -> result.data
            }

            // Only a response code of 0 together with a non-null txHash counts as success. A
            // nonzero code or a missing hash gives ERROR with rawLog as the exception text, still
            // returned as WSuccess.
            if (response.code == 0 && response.txHash != null) {
                transaction.status = TransactionStatus.SUCCESS.toString()
                transaction.txHash = response.txHash
                return WSuccess(transaction)
            }
            transaction.status = TransactionStatus.ERROR.toString()
            transaction.exception = response.rawLog ?: ""
            return WSuccess(transaction)
        } catch (e: Exception) {
            // Broadcast failures, both a WError rethrown above and any other exception, end up as
            // an ERROR transaction carrying the exception message rather than as WError.
            transaction.status = TransactionStatus.ERROR.toString()
            transaction.exception = e.message ?: ""
            return WSuccess(transaction)
        }
    }


    /**
     * EVM coin send: gets the key, records a Transaction, reads the pending nonce, sends through
     * sendCurrency and then polls for the receipt.
     */
    suspend fun sendEvmCurrency(
        amount: String,
        network: WNetwork,
        wAccount: WAccount,
        wAddress: WAddress,
        wCurrency: WCurrency,
        recipientAddress: String,
        contractAddress: String,
        gasLimit: String,
        gasPrice: String
    ): WResult<Transaction> {
        val wallet = walletRepository.getMainWallet() ?: return createNoMainWalletError(
            WException.Code.SEND_NO_MAIN_WALLET_CURRENCY, "from $wAccount $wAddress"
        )
        // A negative accountIndex reads a stored key string from getPreferenceString, keyed by
        // wallet id and index, with no derivation. A non-negative index derives the key from the
        // mnemonic and hex-encodes its bytes with Numeric.toHexString.
        val privateKey = if (wAccount.accountIndex < 0) {
            accountRepository.getPreferenceString(WalletId(wallet.id), wAccount.accountIndex)
        } else {
            val mnemonic = walletRepository.getWalletLabel(wallet)
            val wallet1 =
                HDWallet(mnemonic, "")
            val coinType = CurrencyFormatter.coinTypeForPath(wAddress.network.derivationPath)
            val wKey = wallet1.getKey(
                coinType,
                "${wAddress.network.derivationPath}/${wAccount.accountIndex}"
            )
            HexUtils.toHexString(wKey.data())
        }
        // An empty key string returns SEND_CANNOT_GENERATE_PRIVATE_KEY as WError before any
        // network call.
        if (privateKey.isEmpty()) {
            val exception = WException(
                WException.Code.SEND_CANNOT_GENERATE_PRIVATE_KEY,
                "Error generating private key"
            )
            logger.logError("SendContract", "Cannot generate private key", exception)
            return WError(exception)
        }

        // Credentials is built from the hex key; its address is the sender used for the nonce
        // lookup, and the object is passed on for signing.
        val credentials = Credentials.create(privateKey)
        // The nonce starts at -1 and is replaced by transactionCount below; if that call throws,
        // the returned ERROR transaction still shows -1.
        var transaction = Transaction(
            addressFrom = wAddress.value,
            network = wCurrency.network,
            transactionType = TransactionType.SEND.toString(),
            nonce = -1,
            amount = amount,
            symbol = wCurrency.currencySymbol,
            gasLimit = gasLimit,
            addressTo = recipientAddress,
            gasPrice = gasPrice,
            decimalNumber = wCurrency.decimalNumber,
            blockExplorer = network.blockExplorerUrl,
            timestamp = System.currentTimeMillis().toString(),
            price = wCurrency.price ?: ""
        )
        if (credentials != null) {
            try {
                // amount, gasPrice and gasLimit must be integer strings. A value such as "1.5"
                // makes toBigInteger() throw, and the catch below turns that into an ERROR
                // transaction.
                // The nonce is the one sendCurrency signs with: the node's pending transaction count.
                transaction.nonce = smartContractOperator.transactionCount(contractAddress, credentials.address, PENDING)
                // contractAddress is passed both to transactionCount and to sendCurrency; a
                // successful result carries the transaction hash that the polling uses.
                val result = smartContractOperator.sendCurrency(
                    recipientAddress,
                    amount.toBigInteger(),
                    contractAddress,
                    gasPrice.toBigInteger(),
                    gasLimit.toBigInteger(),
                    network.chainId,
                    credentials
                )
                when (result) {
                    is WSuccess -> {
                        val txHash = result.data
                        transaction.txHash = txHash
                        // Check for a mined receipt after each delay; still pending once the delays run out
                        for (delayTime in RetryDelays.delaysMillis) {
                            delay(delayTime)
                            val receipt = smartContractOperator.getTransactionReceipt(txHash)
                            // A receipt counts only when it has a non-blank hash and a block
                            // number. isStatusOK maps to SUCCESS, anything else to ERROR, and
                            // gasUsed becomes spentGas. If the delays list had three entries and
                            // none produced a mined receipt, the result after three waits would be
                            // PENDING with txHash set and spentGas left unset.
                            if (receipt != null && !receipt.transactionHash.isNullOrBlank() && receipt.blockNumber != null) {
                                transaction.status = (if (receipt.isStatusOK) TransactionStatus.SUCCESS else TransactionStatus.ERROR).toString()
                                transaction.spentGas = receipt.gasUsed.toString()
                                return WSuccess(transaction)
                            }
                        }
                        transaction.status = TransactionStatus.PENDING.toString()
                        return WSuccess(transaction)
                    }

                    is WError -> {
                        // A failed send is logged and recorded as ERROR with the throwable's
                        // toString(), but returned as WSuccess so the caller still gets the
                        // Transaction.
                        logger.logError("SendContract", "failed to send currency", result.throwable)
                        transaction.status = TransactionStatus.ERROR.toString()
                        transaction.exception = result.throwable.toString()
                        return WSuccess(transaction)
                    }
                }
            } catch (e: Exception) {
                logger.logError("SendContract", "sendCurrency", e)
                transaction.status = TransactionStatus.ERROR.toString()
                transaction.exception = e.toString()
                return WSuccess(transaction)
            }
        }
        return createNoMainWalletError(
            WException.Code.SEND_NO_MAIN_WALLET_CURRENCY, "from $wAccount $wAddress"
        )
    }

    /**
     * Follows the same flow as sendEvmCurrency, but sends through sendToken with toAddress and
     * contractAddress, fills nativeSymbol, and reports a missing main wallet with
     * SEND_NO_MAIN_WALLET_TOKEN.
     */
    suspend fun sendEvmToken(
        amount: String,
        network: WNetwork,
        wAccount: WAccount,
        wAddress: WAddress,
        wCurrency: WCurrency,
        recipientAddress: String,
        gasLimit: String,
        gasPrice: String,
        toAddress: String,
        contractAddress: String
    ): WResult<Transaction> {
        val wallet = walletRepository.getMainWallet() ?: return createNoMainWalletError(
            WException.Code.SEND_NO_MAIN_WALLET_TOKEN, "from $wAccount $wAddress"
        )
        // As in the coin path, a negative index reads a stored key string, and any other index
        // derives the key and hex-encodes it.
        val privateKey = if (wAccount.accountIndex < 0) {
            accountRepository.getPreferenceString(WalletId(wallet.id), wAccount.accountIndex)
        } else {

            val mnemonic = walletRepository.getWalletLabel(wallet)
            val wallet1 =
                HDWallet(mnemonic, "")
            val coinType = CurrencyFormatter.coinTypeForPath(wAddress.network.derivationPath)
            val pKey =
                wallet1.getKey(
                    coinType,
                    "${wAddress.network.derivationPath}/${wAccount.accountIndex}"
                )
            HexUtils.toHexString(pKey.data())
        }

        if (privateKey.isEmpty()) {
            val exception = WException(
                WException.Code.SEND_CANNOT_GENERATE_PRIVATE_KEY,
                "Error generating private key"
            )
            logger.logError("SendContract", "Cannot generate private key", exception)
            return WError(exception)
        }

        val credentials = Credentials.create(privateKey)
        // nonce is -1 until the pending count below replaces it, and stays -1 if that lookup
        // throws.
        var transaction = Transaction(
            addressFrom = wAddress.value,
            network = wCurrency.network,
            transactionType = TransactionType.SEND.toString(),
            nonce = -1,
            amount = amount,
            symbol = wCurrency.currencySymbol,
            gasLimit = gasLimit,
            addressTo = recipientAddress,
            gasPrice = gasPrice,
            // The gas is paid in the network's coin, which the detail labels the gas price with.
            nativeSymbol = wCurrency.nativeCurrency?.currencySymbol ?: "",
            decimalNumber = wCurrency.decimalNumber,
            blockExplorer = network.blockExplorerUrl,
            timestamp = System.currentTimeMillis().toString(),
            price = wCurrency.price ?: ""
        )

        if (credentials != null) {
            try {
                // The same rules as sendEvmCurrency apply to the amount and gas strings, the
                // receipt polling and the ERROR handling. The main-wallet error uses the token
                // code instead.
                // The nonce is the one sendToken's transaction manager signs with: the pending count.
                transaction.nonce = smartContractOperator.transactionCount(contractAddress, credentials.address, PENDING)
                // The argument order differs from sendCurrency: toAddress follows the gas limit
                // and contractAddress comes last.
                val result = smartContractOperator.sendToken(
                    recipientAddress,
                    amount.toBigInteger(),
                    gasPrice.toBigInteger(),
                    gasLimit.toBigInteger(),
                    toAddress,
                    network.chainId,
                    credentials,
                    contractAddress
                )
                when (result) {
                    is WSuccess -> {
                        val txHash = result.data
                        transaction.txHash = txHash
                        // Check for a mined receipt after each delay; still pending once the delays run out
                        for (delayTime in RetryDelays.delaysMillis) {
                            delay(delayTime)
                            val receipt = smartContractOperator.getTransactionReceipt(txHash)
                            // The same mined-receipt test as the coin path: a hash and a block
                            // number are required, and isStatusOK decides between SUCCESS and
                            // ERROR.
                            if (receipt != null && !receipt.transactionHash.isNullOrBlank() && receipt.blockNumber != null) {
                                transaction.status = (if (receipt.isStatusOK) TransactionStatus.SUCCESS else TransactionStatus.ERROR).toString()
                                transaction.spentGas = receipt.gasUsed.toString()
                                return WSuccess(transaction)
                            }
                        }
                        // No mined receipt was seen after every delay, so the transaction is
                        // returned as PENDING with its txHash kept for later lookup.
                        transaction.status = TransactionStatus.PENDING.toString()
                        return WSuccess(transaction)
                    }

                    is WError -> {
                        // The token send's WError becomes an ERROR transaction with the
                        // throwable's toString(), returned as WSuccess.
                        logger.logError("SendContract", "sendToken", result.throwable)
                        transaction.status = TransactionStatus.ERROR.toString()
                        transaction.exception = result.throwable.toString()
                        return WSuccess(transaction)
                    }
                }
            } catch (e: Exception) {
                logger.logError("SendContract", "sendToken", e)
                transaction.status = TransactionStatus.ERROR.toString()
                transaction.exception = e.toString()
                return WSuccess(transaction)
            }
        }
        return createNoMainWalletError(
            WException.Code.SEND_NO_MAIN_WALLET_TOKEN, "from $wAccount $wAddress"
        )
    }
}
