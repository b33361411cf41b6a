/*
 * Drives a send screen for one account on one network: it loads the currency configuration, the
 * sender's balances and a fee estimate, keeps the send button's state in LiveData, and submits the
 * transfer. Construction posts starting values and starts the config load. loadCurrencyConfig then
 * resolves the currency, reads the wallet, fetches balances and finally fees, in that order
 * because the fee call uses the balance and, for Cosmos, the wallet id. calculateFees ends by
 * running isAbleToSend, which recomputes canSend from the shared state. sendCurrencyToken reads
 * the same fields and turns the use case's result into one navigation or error event.
 */
package app.dispatch

import androidx.lifecycle.MutableLiveData
import app.data.entity.Transaction
import app.logging.Analytics
import app.logging.CurrencyFormatter
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.repository.TransactionStore
import app.util.derivationPath
import com.zalnera.wallace.utils.RemoteHosts
import app.wallet.domain.EstimatedFeeContract
import app.wallet.domain.RetrieveBalanceUseCase
import app.wallet.domain.SendUseCase
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.AddressFormedAction
import com.zalnera.wallace.data.model.AmountFormedAction
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.TransactionStatus
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.data.model.WWallet
import com.zalnera.wallace.data.model.response.GlobalCurrencyConfigResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Several LiveData fields are written with setValue, which LiveData only allows on the main
 * thread. calculateFees, getBalances and startSendCountdown must therefore be resumed there, and
 * their blocking calls are moved to Dispatchers.IO with withContext.
 */
class SendViewModel(
    internal val wGlobalCurrency: WGlobalCurrency,
    private val wNetwork: WNetwork,
    private val wAccount: WAccount,
    networkRepository: NetworkRepository,
    internal val currencyRepository: CurrencyRepository,
    accountRepository: AccountRepository,
    internal val transactionRepository: TransactionStore,
    internal val retrieveWallaceWalletUseCase: WallaceWalletRetriever,
    private val retrieveBalanceUseCase: RetrieveBalanceUseCase,
    private val estimatedFeeUseCase: EstimatedFeeContract,
    private val sendUseCase: SendUseCase
) : BaseViewModel() {

    /**
     * Filled by loadCurrencyConfig from the config entry for the selected network's name. It stays
     * null if the config has no match, and then every fee estimate is the error value.
     */
    var _currency: WCurrency? = null
    /**
     * Only set when the selected currency is not native. For a native send it stays null, and
     * sendCurrencyToken passes _currency in its place.
     */
    var nativeCurrency: WCurrency? = null
    /**
     * Read before the fees because the Cosmos estimate takes this wallet's id.
     */
    var _wallet: WWallet? = null

    private val _globalCurrencyLiveData: MutableLiveData<WGlobalCurrency> = MutableLiveData()
    private val _networkSelected: MutableLiveData<WNetwork> = MutableLiveData()
    private val _accountSelected: MutableLiveData<WAccount> = MutableLiveData()
    private val _addressFormedAction: MutableLiveData<AddressFormedAction> = MutableLiveData()
    private val _balance: MutableLiveData<String> = MutableLiveData()
    private val _amount: MutableLiveData<String> = MutableLiveData()
    private val _loadingConfigPricesAndEstimations: MutableLiveData<Boolean> = MutableLiveData()
    private val _amountFormedAction: MutableLiveData<AmountFormedAction> = MutableLiveData()
    private val _enableSendButton: MutableLiveData<Boolean> = MutableLiveData()
    private val _sendState: MutableLiveData<SendState> = MutableLiveData()
    private val _qrScanResult: MutableLiveData<Int> = MutableLiveData()
    private val _sending: MutableLiveData<Boolean> = MutableLiveData()
    private val _configLoaded: MutableLiveData<Boolean> = MutableLiveData()
    private val _estimatedValues: MutableLiveData<EstimatedOperationValues?> = MutableLiveData()
    private val _event: MutableLiveData<SendEvent> = MutableLiveData()
    /**
     * Non-null only after a WSuccess config load.
     */
    private var currencyConfig: GlobalCurrencyConfigResponse? = null
    /**
     * Unformatted amount from retrieveBalanceOf. balanceText holds its formatted form, and
     * calculateFees passes it on as extraGas.
     */
    var balance = BigInteger.ZERO
    /**
     * Zero whenever the selected currency is native or still null. Otherwise it is the balance of
     * nativeCurrency at the same address.
     */
    var nativeBalance = BigInteger.ZERO
    /**
     * When set, a valid EVM estimate starts no expiry timer, and an invalid estimate still carries
     * this price as its gasPrice.
     */
    var customGasPrice: BigInteger? = null
    /**
     * Passed to the send use case as manualGasLimit.
     */
    var nonce: BigInteger? = null
    /**
     * The expiry timer for an EVM estimate. It is held so the next valid estimate can stop the old
     * one first.
     */
    private var estimateEstimationJob: Job? = null
    var sendJob: Job? = null
    /**
     * Holds the transaction built from the last send result, or a synthetic ERROR transaction when
     * the send itself failed.
     */
    var _lastTransaction: WTransaction? = null
    /**
     * Read by handleQrScan to decide between opening the scanner and asking for the camera.
     */
    var qrScanStatus: Int? = null
    /**
     * An empty value makes calculateFees estimate against DEFAULT_DESTINATION_ADDRESS.
     */
    var recipientAddress = ""
    private var mAmount = ""


    /**
     * The first address of the account whose network type matches the network. If none matches, it
     * is null, so the fee estimate falls back to the error value and sendCurrencyToken throws on
     * its !!.
     */
    private var _selectedAddress: WAddress? = null

    // The names the send screen and its callbacks read this state by.
    val configLoaded: MutableLiveData<Boolean> get() = _configLoaded
    val globalCurrencyLiveData: MutableLiveData<WGlobalCurrency> get() = _globalCurrencyLiveData
    /**
     * The same LiveData as globalCurrencyLiveData under a second name.
     */
    val globalCurrency: MutableLiveData<WGlobalCurrency> get() = _globalCurrencyLiveData
    val globalCurrencyConfig: GlobalCurrencyConfigResponse? get() = currencyConfig
    val networkSelected: MutableLiveData<WNetwork> get() = _networkSelected
    val accountSelected: MutableLiveData<WAccount> get() = _accountSelected
    val balanceText: MutableLiveData<String> get() = _balance
    val addressFormedAction: MutableLiveData<AddressFormedAction> get() = _addressFormedAction
    val amountFormedAction: MutableLiveData<AmountFormedAction> get() = _amountFormedAction
    val estimatedValues: MutableLiveData<EstimatedOperationValues?> get() = _estimatedValues
    val loadingConfig: MutableLiveData<Boolean> get() = _loadingConfigPricesAndEstimations
    val amountText: MutableLiveData<String> get() = _amount
    val canSend: MutableLiveData<Boolean> get() = _enableSendButton
    val sendState: MutableLiveData<SendState> get() = _sendState
    val qrScanResult: MutableLiveData<Int> get() = _qrScanResult
    val sending: MutableLiveData<Boolean> get() = _sending
    val events: MutableLiveData<SendEvent> get() = _event
    val currency: WCurrency? get() = _currency
    val network: WNetwork get() = wNetwork
    /**
     * Writing this only stores the text. It neither posts amountText nor recomputes canSend, so
     * isAbleToSend must run afterwards for the button to follow.
     */
    var amountInput: String
        get() = mAmount
        set(value) { mAmount = value }

    /**
     * postValue is used so construction works off the main thread. The send button starts disabled
     * and loading starts true, so nothing can be sent before the first estimate finishes.
     */
    init {
        _globalCurrencyLiveData.postValue(wGlobalCurrency)
        _networkSelected.postValue(wNetwork)
        _accountSelected.postValue(wAccount)
        _selectedAddress = wAccount.addresses.firstOrNull { it.network.networkType == wNetwork.networkType }
        _loadingConfigPricesAndEstimations.postValue(true)
        _enableSendButton.postValue(false)
        _sending.postValue(false)
        _configLoaded.postValue(false)
        // -1 marks that no countdown has run yet. startSendCountdown later posts 4 down to 0.
        _qrScanResult.postValue(-1)
        _amountFormedAction.postValue(AmountFormedAction.EMPTY)
        _addressFormedAction.postValue(AddressFormedAction.EMPTY)
        _sendState.postValue(SendState.RESET)
        _balance.postValue("")
        _amount.postValue("")
        _estimatedValues.postValue(null)

        launch {
            GetSendCurrencyConfigCoroutine(this@SendViewModel)
        }
    }

    suspend fun loadCurrencyConfig() {
        val result = withContext(Dispatchers.IO) {
            GlobalCurrencyConfigCoroutine(this@SendViewModel)
        }
        when (result) {
            is WSuccess -> {
                _configLoaded.postValue(true)
                currencyConfig = result.data
                // A null network name or a missing entry leaves _currency null.
                _currency = currencyConfig?.currencyBy(_networkSelected.value?.network)
                _currency?.let { currency ->
                    if (!currency.isNativeCurrency) {
                        // apply sets isNativeCurrency on the returned object, so balance and send
                        // code treat it as the native currency.
                        nativeCurrency = currency.nativeCurrency?.apply {
                            isNativeCurrency = true
                        }
                    }
                }
                // The Cosmos fee estimate signs with the main wallet's key, so the wallet is read
                // before the fees.
                _wallet = retrieveWallaceWalletUseCase.retrieveWallet()
                // Balances come before fees because calculateFees passes balance into the EVM
                // estimate.
                getBalances()
                calculateFees()
            }
            is WError -> {
                // A failed config load leaves configLoaded false and loading true, so the button
                // stays disabled.
                _event.postValue(SendEvent.LoadDataError())
            }
            else -> {}
        }
    }

    /**
     * The parameter named nonce shadows the field. estimateOperation passes customGasPrice here,
     * and that value reaches the EVM estimate as gasPriceCustom.
     */
    suspend fun calculateFees(nonce: BigInteger? = null) {
        _loadingConfigPricesAndEstimations.setValue(true)
        val netDetails = _networkSelected.value
        val currency = _currency
        val account = wAccount
        val selectedAddress = _selectedAddress
        val currencyAddress = currency?.tokenAddress
        // Lets a fee be estimated before the user has typed a recipient.
        val contractAddress = if (recipientAddress.isEmpty()) DEFAULT_DESTINATION_ADDRESS else recipientAddress
        val accountBalance = balance
        val wallet = _wallet?.id
        // Every input must be present, tokenAddress included. A currency whose tokenAddress is
        // null always gets UNEXPECTED_ERROR_VALUES.
        val estimation = if (netDetails != null && currency != null && account != null && selectedAddress != null && currencyAddress != null) {
            when (netDetails.networkType) {
                // The currency's tokenAddress goes in as addressTo and the destination as
                // accountAddress.
                NetworkType.EVMAddress -> estimatedFeeUseCase.retrieveEvmEstimatedFee(
                    network = netDetails,
                    currency = currency,
                    addressFrom = selectedAddress,
                    addressTo = currencyAddress,
                    accountAddress = contractAddress,
                    extraGas = accountBalance,
                    gasPriceCustom = nonce
                )
                // The Cosmos path takes the account, the wallet id and no gas price.
                NetworkType.COSMOSSDKAddress -> estimatedFeeUseCase.retrieveCosmosEstimatedFee(
                    network = netDetails,
                    currency = currency,
                    addressFrom = account,
                    address = selectedAddress,
                    addressTo = currencyAddress,
                    accountAddress = contractAddress,
                    walletId = wallet
                )
                else -> EstimatedFeeContract.UNEXPECTED_ERROR_VALUES
            }
        } else {
            EstimatedFeeContract.UNEXPECTED_ERROR_VALUES
        }

        logger.logInfo(TAG, "gasFeeEstimation $estimation")
        if (estimation.isValid()) {
            _estimatedValues.setValue(estimation)
            // This checks the network given to the constructor, not the LiveData value. A timer
            // starts only for EVM networks without a user gas price.
            if (customGasPrice == null && wNetwork.networkType == NetworkType.EVMAddress) {
                cancelEstimation()
                // Cancelling first keeps at most one expiry timer alive when estimates are
                // refreshed.
                estimateEstimationJob = launch {
                    InitTimerExpiredDataCoroutine(this@SendViewModel)
                }
            }
        } else {
            // An invalid estimate is still published, so the screen can show the user's price
            // beside the error state.
            customGasPrice?.let { estimation.gasPrice = it }
            _estimatedValues.setValue(estimation)
        }
        // Loading must drop to false before isAbleToSend, since that flag is one of its
        // conditions.
        _loadingConfigPricesAndEstimations.setValue(false)
        isAbleToSend()
    }

    suspend fun getBalances() {
        balance = withContext(Dispatchers.IO) {
            // The !! throws if no network value has reached the LiveData yet.
            retrieveBalanceUseCase.retrieveBalanceOf(_networkSelected.value!!, _currency, _selectedAddress)
        }
        // Shown with the currency symbol and 8 decimals.
        _balance.setValue(CurrencyFormatter.formatAmountWithOptions(balance, _currency, withSymbol = true, decimalNumber = 8))
        // The check `!= false` also treats a null currency as native, which skips the second
        // request.
        nativeBalance = if (_currency?.isNativeCurrency != false) {
            BigInteger.ZERO
        } else {
            withContext(Dispatchers.IO) {
                retrieveBalanceUseCase.retrieveBalanceOf(_networkSelected.value!!, nativeCurrency, _selectedAddress)
            }
        }
    }

    /**
     * Each condition is logged separately so a disabled button can be traced. A loading value that
     * is still null counts as not ready.
     */
    fun isAbleToSend(): Boolean {
        logger.logInfo(TAG, "-> Able to send: _networkSelected.value != null ${_networkSelected.value != null}")
        logger.logInfo(TAG, "-> Able to send: _accountSelected.value != null ${_accountSelected.value != null}")
        logger.logInfo(TAG, "-> Able to send: _addressFormedAction.value == AddressFormedAction.OK ${_addressFormedAction.value == AddressFormedAction.OK}")
        logger.logInfo(TAG, "-> Able to send:_amountFormedAction.value == AmountFormedAction.OK ${_amountFormedAction.value == AmountFormedAction.OK}")
        logger.logInfo(TAG, "-> Able to send: mAmount.isNotEmpty() ${mAmount.isNotEmpty()}")
        logger.logInfo(TAG, "-> Able to send: _estimatedValues.value?.isValid() == true ${_estimatedValues.value?.isValid() == true}")
        logger.logInfo(TAG, "-> Able to send:_amountFormedAction.value == AmountFormedAction.OK ${_amountFormedAction.value == AmountFormedAction.OK}")
        logger.logInfo(TAG, "-> Able to send:_loadingConfigPricesAndEstimations.value ${_loadingConfigPricesAndEstimations.value == false}")
        // All seven conditions must hold. One unformed field, an empty amount or an invalid
        // estimate keeps the button off.
        _enableSendButton.setValue(
            _networkSelected.value != null
                    && _accountSelected.value != null
                    && _addressFormedAction.value == AddressFormedAction.OK
                    && _amountFormedAction.value == AmountFormedAction.OK
                    && _loadingConfigPricesAndEstimations.value == false
                    && mAmount.isNotEmpty()
                    && _estimatedValues.value?.isValid() == true
        )
        logger.logInfo(TAG, "-> Able to send: ${_enableSendButton.value}")
        return _enableSendButton.value ?: false
    }

    /**
     * Nothing happens until a valid estimate exists. The result reaches the amount field as a
     * SetAmount event, not through amountText.
     */
    fun updateMaxAmount() {
        val gasLimit = _estimatedValues.value
        if (gasLimit?.isValid() == true) {
            _currency?.let { currency ->
                if (!currency.isNativeCurrency) {
                    // For a non-native token the whole balance is offered, because no fee is
                    // subtracted from the token balance here.
                    val amount = CurrencyFormatter.formatAmount(balance, currency)
                    _event.postValue(SendEvent.SetAmount(amount))
                } else if (currency.isNativeCurrency) {
                    // A reserve of GAS_AMOUNT_MAX of the balance, with the fraction dropped by
                    // toBigInteger. For a balance of 1000 the reserve is 20.
                    val smallGasValue = BigDecimal(balance)
                        .multiply(BigDecimal(GAS_AMOUNT_MAX))
                        .toBigInteger()

                    // estimatedFeeGas must be a decimal integer string. A null value throws here.
                    // With a fee of 50 and the reserve of 20, 70 is held back.
                    val gasLimit = BigInteger(gasLimit.estimatedFeeGas!!).plus(smallGasValue)

                    // With those numbers 1000 - 70 = 930 is offered.
                    val averageMaxAmount = balance.minus(gasLimit)

                    // Zero or negative results become zero. A balance of 40 with a fee of 50 gives
                    // a reserve of 0 and 40 - 50 = -10, so 0 is offered.
                    val maxAmount = if (averageMaxAmount.signum() != 1) {
                        BigInteger.ZERO
                    } else {
                        averageMaxAmount
                    }
                    // Formatted without a symbol, because the text goes into the amount input.
                    val amount = CurrencyFormatter.formatAmountWithOptions(amount = maxAmount, currency = _currency, withSymbol = false, decimalNumber = -1)

                   _event.postValue(SendEvent.SetAmount(amount))
                }
            }
        }
    }

    fun handleQrScan() {
        // Any other status, null included, does nothing.
        when (qrScanStatus) {
            ScanQr.DONE -> {
                Analytics.sendEvent("WALLET_SEND_SCAN_QR", null)
               _event.postValue(SendEvent.OpenScanQr())
            }
            ScanQr.ASK_PERMISSION, ScanQr.DENIED -> {
                _event.postValue(SendEvent.RequestCameraPermission())
            }
            else -> {}
        }
    }


    fun sendCurrencyToken() {
        // Calling isAbleToSend inside the log also rewrites canSend. Its result is only logged,
        // and the send proceeds either way.
        logger.logInfo(TAG, "-> Able to send: ${isAbleToSend()}")
        logger.logInfo(TAG, "Network selected: ${_networkSelected.value}")
        logger.logInfo(TAG, "Account selected: $_selectedAddress")
        logger.logInfo(TAG, "Amount to send: $mAmount")
        logger.logInfo(TAG, "To: $recipientAddress")
        logger.logInfo(TAG, "Estimated gas limit: ${_estimatedValues.value?.estimatedGasLimit}")
        logger.logInfo(TAG, "Estimated fee gas: ${_estimatedValues.value?.estimatedFeeGas}")
        // Set before the coroutine starts. The WSuccess and WError branches clear it, and any
        // other response leaves it true.
        _sending.postValue(true)

        launch {
            val response = withContext(Dispatchers.IO) {
                    // Network, currency, account, address, gas limit and gas price must all be
                    // set, or a !! throws inside the coroutine. nativeCurrency falls back to the
                    // sent currency for native sends.
                    sendUseCase.send(
                        amount = mAmount,
                        network = _networkSelected.value!!,
                        wCurrency = _currency!!,
                        wNativeCurrency = nativeCurrency ?: _currency!!,
                        wAccount = _accountSelected.value!!,
                        wAddress = _selectedAddress!!,
                        recipientAddress = recipientAddress,
                        gasLimit = _estimatedValues.value?.estimatedGasLimit!!,
                        manualGasLimit = nonce,
                        gasPrice = _estimatedValues.value?.gasPrice!!.toString(),
                        mGasPrice = _estimatedValues.value?.estimatedFeeGas?.let { BigInteger(it) },
                        toAddress = _currency?.tokenAddress ?: "",
                        contractAddress = derivationPath(_networkSelected.value!!)
                    )
            }
            when (response) {
                is WSuccess -> {
                    Analytics.sendEvent("WALLET_SEND_DONE", null)
                    // The returned transaction is wrapped and given the global currency's symbol
                    // before any event is posted.
                    val transaction = WTransaction(response.data)
                    transaction.symbol = wGlobalCurrency.symbol
                    _lastTransaction = transaction
                    sendJob?.cancel(null)
                    _sending.postValue(false)
                    _sendState.postValue(SendState.RESET)
                    _lastTransaction?.let {
                        // valueOf throws IllegalArgumentException when the status string is not a
                        // TransactionStatus constant name. Only SUCCESS and PENDING count as a
                        // sent transaction.
                        if (TransactionStatus.valueOf((response.data).status) != TransactionStatus.SUCCESS &&
                            TransactionStatus.valueOf((response.data).status) != TransactionStatus.PENDING
                        ) {
                            Analytics.sendEvent("WALLET_SEND_ERROR", null)
                            when (_networkSelected.value?.network) {
                                "OdinNetwork" -> {
                                   // On OdinNetwork a rejected transaction is reported as an error
                                   // with its hash. Other networks show the rejected transaction
                                   // in the detail screen.
                                   _event.postValue(SendEvent.ShowError(Throwable(), it.txHash))
                                }
                                else -> {
                                    val transaction = it
                                    _event.postValue(SendEvent.OpenTransactionDetail(transaction))
                                }
                            }
                        } else {
                            (response.data).symbol = wGlobalCurrency.symbol
                            // The save runs in its own coroutine, so the navigation event below is
                            // posted without waiting for it.
                            this@SendViewModel.launch {
                                SaveTransactionCoroutine(this@SendViewModel, response.data)
                            }
                            when (_networkSelected.value?.network) {
                                "OdinNetwork" -> {
                                    // On OdinNetwork the user is taken to the block explorer page
                                    // for the new hash instead of the detail screen.
                                    _event.postValue(SendEvent.OpenWebExplorer(RemoteHosts.url("https://mainnet.odinprotocol.io/transactions/${response.data.txHash}")))
                                }
                                else -> {
                                    val transaction = it
                                    _event.postValue(SendEvent.OpenTransactionDetail(transaction))
                                }
                            }
                        }
                    }
                }
                is WError -> {
                    Analytics.sendEvent("WALLET_SEND_ERROR", null)
                    _sendState.postValue(SendState.RESET)
                    _sending.postValue(false)
                    // There is no returned transaction here, so one is built with ERROR status and
                    // the failure's text. The screen then handles it like a rejected send.
                    _lastTransaction = WTransaction(transaction = Transaction(status = TransactionStatus.ERROR.toString(), exception = response.throwable.toString()))
                    _lastTransaction?.symbol = wGlobalCurrency.symbol
                    _lastTransaction?.let {
                        when (_networkSelected.value?.network) {
                            "OdinNetwork" -> {
                                // The hash comes from the synthetic transaction just built.
                                _event.postValue(SendEvent.ShowError(Throwable(), it.txHash))
                            }
                            else -> {
                                val transaction = it
                                transaction.let { it1 -> _event.postValue(SendEvent.OpenTransactionDetail(it1)) }
                            }
                        }
                    }
                }
                else -> {
                    //nothing to do
                }
            }
        }
    }

    /**
     * A new fee estimate, priced with the user's gas price when one is set.
     */
    suspend fun estimateOperation() = calculateFees(customGasPrice)

    /**
     * The amount field's button fills in the largest amount that can be sent.
     */
    fun handleAmountAction() = updateMaxAmount()

    /**
     * The confirm step of a send: qrScanResult counts the seconds down from the 5 the screen set,
     * then the confirmation expires and a new tap must refresh the estimate first.
     */
    suspend fun startSendCountdown() {
        // Posts 4, 3, 2, 1 and 0 one second apart, about five seconds in all. Cancelling the
        // calling coroutine during a delay stops the countdown before expiry.
        for (secondsLeft in 4 downTo 0) {
            delay(1_000)
            _qrScanResult.setValue(secondsLeft)
        }
        // Set only after the 0 tick.
        _sendState.setValue(SendState.TIME_EXPIRED)
    }

    /**
     * Once the camera may be used, the scanner opens as if it had been granted already.
     */
    fun onCameraPermissionGranted() {
        // DONE routes handleQrScan into its branch that opens the scanner.
        qrScanStatus = ScanQr.DONE
        handleQrScan()
    }

    /**
     * Safe to call when no timer exists or it has already finished.
     */
    fun cancelEstimation(){
        estimateEstimationJob?.takeIf { it.isActive }?.cancel(null)
    }
    /**
     * RESET is posted at start and after every finished send. TIME_EXPIRED is posted when the
     * confirm countdown ends.
     */
    enum class SendState {
        RESET,
        ENABLE_TO_SEND,
        TIME_EXPIRED
    }

    /**
     * DEFAULT_DESTINATION_ADDRESS is the destination used for fee estimates while recipientAddress
     * is empty. GAS_AMOUNT_MAX is the balance fraction kept back when the maximum native amount is
     * filled in.
     */
    private companion object {
        const val TAG = "SendViewModel"
        const val DEFAULT_DESTINATION_ADDRESS = "0x0000000000000000000000000000000000000001"
        const val GAS_AMOUNT_MAX = 0.02
    }
}
