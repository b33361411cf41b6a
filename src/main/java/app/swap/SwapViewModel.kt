/*
 * Drives a token swap screen by holding the network, account, the two currencies and typed
 * amounts, and publishing the screen's state through LiveData. fetchConfigData loads the swap
 * config for the currency pair, then either starts fee estimation (when allowance is set) or the
 * 30-second expiry timer. onAmountChanged discards the old quote and launches a calculator job for
 * the new amount. estimateFee chooses the approve or swap fee estimate by the config's mode, and a
 * valid estimate with no manual gas price restarts the timer, so estimates refresh until onCleared
 * cancels it. isSwapReady and isApproveAllowed gate the buttons by checking the stored config,
 * quote, estimates and field states in a fixed order.
 */
package app.swap

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zalnera.wallace.data.model.SwapCurrencySelectorType

import app.popup2.BaseViewModel
import app.logging.Analytics
import app.logging.CurrencyFormatter
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.wallet.domain.ApproveFeeEstimator
import app.wallet.domain.EstimateFeeSwapUseCase
import app.wallet.domain.RetrieveWallaceWalletUseCase
import app.wallet.domain.SwapUseCase

import com.zalnera.wallace.R
import com.zalnera.wallace.utils.RemoteHosts
import swap.SwapModel.SwapMode

import com.zalnera.wallace.data.model.AccountType
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.SwapConfigData
import com.zalnera.wallace.data.model.SwapPerformData
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WTransaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat

class SwapViewModel(
    private val networkRepository:NetworkRepository,
    currencyRepository: CurrencyRepository,
    internal val network: WNetwork,
    internal val account: WAccount,
    fromGlobalCurrency: WGlobalCurrency?,
    toGlobalCurrency: WGlobalCurrency?,
    retrieveWallaceWalletUseCase: RetrieveWallaceWalletUseCase,
    internal val swapUseCase: SwapUseCase,
    private val estimateFeeApproveUseCase: ApproveFeeEstimator,
    private val estimateFeeSwapUseCase: EstimateFeeSwapUseCase,
    private val context: Context
): BaseViewModel() {

    companion object{
        /**
         * Keys are the buttons' indices (0.5 %, 1 %, 3 %); linkedMapOf keeps them in order 0, 1, 2.
         */
        val slippageTiers = linkedMapOf(0 to 0.005, 1 to 0.01, 2 to 0.03)
        /**
         * Shows at most two fraction digits and truncates instead of rounding, without grouping:
         * 12.349 gives "12.34", 1234.5 gives "1234.5".
         */
        val amountFormat: DecimalFormat = DecimalFormat("#.##").apply {
            maximumFractionDigits = 2
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = false
        }
        /**
         * Placeholder estimate with empty fee and gas-limit strings, so isSwapReady fails its
         * length checks while it is the posted value.
         */
        val emptyOperationValues = EstimatedOperationValues("","",null,
            0,"Please, increase manual gas price")

        // The names the swap screen reads these by.
        val EMPTY_ESTIMATED_VALUES get() = emptyOperationValues
        val SLIPPAGE_OPTIONS get() = slippageTiers
    }

    /**
     * State of one amount field; setFieldState picks the from or to field's LiveData.
     */
    enum class AmountFieldState{
        RESET, NORMAL_FILLED, LOADING_AMOUNT,MALFORMED_AMOUNT_IN,
        NOT_ENOUGH_BALANCE, NOT_ENOUGH_BALANCE_NO_PAYMENT_METHOD
    }

    enum class ApproveStatus{
        RESET, ENABLE_TO_APPROVE, TIME_EXPIRED
    }
    /**
     * isSwapReady passing posts RESET, failing posts NOT_ABLE (see checkConditionsToSwap).
     */
    enum class SwapAbility{
        NOT_ABLE,RESET,ABLE_TO_SWAP,TIME_EXPIRED
    }

    /**
     * APPROVE_MODE is shown while the config's allowance flag is true and SWAP_MODE while it is
     * false; ESTIMATING_FEES and LOADING_CONFIG_DATA cover the requests in between.
     */
    enum class ScreenState{
        RESET, LOADING_CONFIG_DATA,ESTIMATING_FEES,APPROVE_MODE, SWAP_MODE
    }

    /**
     * Config for the current currency pair; replaced by each successful fetchConfigData and nulled
     * when the pair cannot be loaded.
     */
    internal var swapConfig: SwapConfigData? = null
    /**
     * Quote for the current amount; set to null on every accepted amount change, so
     * estimateSwapFee and isSwapReady wait for a new one.
     */
    internal var swapPerformData: SwapPerformData? = null
    internal var transaction: WTransaction?= null
    /**
     * Only one amount calculation runs at a time: a new accepted amount cancels this job before
     * launching the next.
     */
    private var amountJob: Job?=null
    internal var estimateJob: Job? = null
    private var timerJob: Job? = null
    /**
     * onAmountChanged keeps text in only one of these two at a time, the field the user typed in,
     * and empties the other.
     */
    internal var fromAmount = ""
    internal var toAmount = ""
    internal var fromAddress: WAddress?=null
    internal var fromCurrency: WGlobalCurrency?=null
    internal var toCurrency: WGlobalCurrency?=null

    val networkLiveData = MutableLiveData<WNetwork>()
    val accountLiveData = MutableLiveData<WAccount>()
    val fromFieldState = MutableLiveData<AmountFieldState>()
    val toFieldState = MutableLiveData<AmountFieldState>()
    val screenState = MutableLiveData<ScreenState>()
    val balanceFromText = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    private val toAmountText = MutableLiveData<String>()
    val fromHintText = MutableLiveData<String>()
    val toHintText = MutableLiveData<String>()
    val approveState = MutableLiveData<ApproveStatus>()
    val swapAbility = MutableLiveData<SwapAbility>()
    val approveCountdown = MutableLiveData<Int>()
    val swapCountdown = MutableLiveData<Int>()
    val balanceToText = MutableLiveData<String>()
    val slippageAdvice = MutableLiveData<String>()
    val estimatedFees = MutableLiveData<EstimatedOperationValues?>()
    val errorEvents = MutableLiveData<SwapEvent>()

    // The names the swap screen reads this state by.
    val selectedNetworkName: LiveData<String> = networkLiveData.map { it.networkLayName }
    val selectedAccountName: LiveData<String> = accountLiveData.map { it.getFilterAccountName(context) }
    val estimatedValues get() = estimatedFees
    val configDataState get() = screenState
    val fromSubfieldMessage get() = balanceFromText
    val priceImpact get() = balanceToText
    val fromFiatPrice get() = fromHintText
    val toFiatPrice get() = toHintText
    val eventsLive get() = errorEvents
    var fromGlobalCurrency: WGlobalCurrency?
        get() = fromCurrency
        set(value) { fromCurrency = value }
    var toGlobalCurrency: WGlobalCurrency?
        get() = toCurrency
        set(value) { toCurrency = value }
    internal val fromAmountInput get() = fromAmount
    internal val toAmountInput get() = toAmount

    /**
     * Manual gas price; while it is null each valid estimate restarts the expiry timer, and while
     * it is set an invalid estimate is given this value before being posted.
     */
    internal var gasPrice: BigInteger?=null

    // The slippage last chosen on the screen: a reloaded config keeps it, as the button stays lit.
    private var chosenSlippage: Double? = null

    /**
     * postValue is used for the defaults, so observers receive them after init returns, on the
     * main thread.
     */
    init {
        Analytics.logEvent("WALLET_SWAP_CONVERSION_PREVIEW", null)
        screenState.postValue(ScreenState.RESET)
        networkLiveData.postValue(network)
        accountLiveData.postValue(account)
        balanceFromText.postValue("")
        fromHintText.postValue("")
        toHintText.postValue("")
        toAmountText.postValue("")
        balanceToText.postValue("")
        slippageAdvice.postValue("")
        isLoading.postValue(false)
        approveCountdown.postValue(-1)
        swapCountdown.postValue(-1)
        approveState.postValue(ApproveStatus.RESET)
        swapAbility.postValue(SwapAbility.NOT_ABLE)
        estimatedFees.postValue(null)

        fromAddress = if (account.accountType == AccountType.MULTICHAIN) {
            // single throws unless exactly one address of a multichain account belongs to the
            // chosen network; first throws for an account with no addresses.
            account.addresses.single { it.network.network == network.network }
        } else {
            account.addresses.first()
        }

        // A currency passed in from the caller marks its field as filled; a missing one leaves the
        // field in RESET.
        if (fromGlobalCurrency!=null){
            fromCurrency = fromGlobalCurrency
            setFieldState(true, AmountFieldState.NORMAL_FILLED)
        }else{
            setFieldState(true, AmountFieldState.RESET)
        }

        if (toGlobalCurrency!=null){
            toCurrency = toGlobalCurrency
            setFieldState(false, AmountFieldState.NORMAL_FILLED)
        }else{
            setFieldState(false, AmountFieldState.RESET)
        }
    }

    /**
     * Stops the periodic re-estimation and any running estimate job before the ViewModel goes
     * away.
     */
    override fun onCleared() {
        cancelTimerJob()
        cancelEstimateJob()
        super.onCleared()
    }

    /**
     * Returns the condition unchanged and only logs the message when it is false, so callers can
     * chain checks and stop at the first failure.
     */
    private fun requireCondition(condition:Boolean, msg:String):Boolean {
        if (!condition) { logger.logDebug("SwapViewModel", "swap data not ready: $msg") }
        return condition
    }

    internal fun setFieldState(fromField:Boolean, state: AmountFieldState){ if (fromField) fromFieldState.postValue(state) else toFieldState.postValue(state) }

    /**
     * setValue needs the main thread. Example: the 3 % tier (0.03) falls in the second range and
     * clears the advice, while 0.1 gets the high-slippage message.
     */
    fun updateSlippageAdvice(slippage: Double) {
        slippageAdvice.setValue(
            when {
                slippage in 0.001..0.0049 -> context.getString(R.string.low_slippage_msg_advisor)
                slippage in 0.005..0.05 -> ""
                else -> context.getString(R.string.high_slippage_msg_advisor)
            }
        )
    }


    /**
     * Checks run in order and stop at the first failure, logging which one failed: config, quote,
     * both quote amounts, non-empty fee and gas limit, both fields NORMAL_FILLED, and SWAP mode.
     */
    internal fun isSwapReady(): Boolean {
        var isReady = requireCondition(swapConfig != null,"mCurrentSwapConfigData is null")
        if (!isReady) return false
        isReady = requireCondition(swapPerformData != null,"mCurrentSwapperformData is null")
        if (!isReady) return false
        isReady = requireCondition(swapPerformData?.amountInWithFee != null, "amountInWithFee is null")
        if (!isReady) return false
        isReady = requireCondition(swapPerformData?.optimalAmount != null,"optimalAmount is null")
        if (!isReady) return false
        isReady = requireCondition(estimatedFees.value?.estimatedFeeGas?.length?:0>0,"estimatedFeeGas is empty")
        if (!isReady) return false
        isReady = requireCondition(estimatedFees.value?.estimatedGasLimit?.length?:0>0,"estimatedGasLimit is empty")
        if (!isReady) return false
        isReady = requireCondition(fromFieldState.value == AmountFieldState.NORMAL_FILLED, "from field state is ${fromFieldState.value}")
        if (!isReady) return false
        isReady = requireCondition(toFieldState.value == AmountFieldState.NORMAL_FILLED, "to field state is ${toFieldState.value}")
        if (!isReady) return false
        isReady = requireCondition(swapConfig?.mode == SwapMode.SWAP,"swap mode is ${swapConfig?.mode}")
        if (!isReady) return false

        // The fee is paid in the native currency, so a native from-currency is checked against
        // balanceFrom, and a token against nativeBalanceFrom.
        swapConfig?.fromWCurrency.let {  fromTmp ->
            val isFromNativeCurrency = fromTmp?.isNativeCurrency == true
            val balanceFrom  = if (isFromNativeCurrency)  swapConfig?.balanceFrom?:"0" else swapConfig?.nativeBalanceFrom?:"0"
            // The balance must be strictly greater than the fee: a balance of 1000 against a fee
            // of 1000 fails.
            isReady = requireCondition((BigInteger(balanceFrom)  > BigInteger(estimatedFees.value?.estimatedFeeGas?:"0")),
                "isNativeCurrency ${fromTmp?.isNativeCurrency}, balanceFrom ${swapConfig?.balanceFrom} nativeBalanceFrom ${swapConfig?.nativeBalanceFrom}, estimatedFeeGas ${estimatedFees.value?.estimatedFeeGas} were put into a complex expression and failed the check")
            if (!isReady) return false
        }
        return true
    }



    /**
     * Runs on the IO context from estimateFee, which is why it posts instead of setting values; it
     * requires fromWCurrency to be non-null.
     */
    private suspend fun estimateApproveFee(data: SwapConfigData) {
        logger.logInfo("SwapViewModel", "Perform Request estimate Approve Fee")
        screenState.postValue(ScreenState.LOADING_CONFIG_DATA)
        estimateFeeApproveUseCase.getEstimatedApproveFee(
            addressFrom = data.accountFrom,
            networkChainId = network.network,
            currency = data.fromWCurrency!!,
            spenderAddress = data.fromWCurrency?.tokenAddress?:"",
            gasAddress = networkRepository.feeRouterByNetwork?.getFeeRouterByNetwork(network.network) ?: "",
            gasPriceWei = gasPrice,
            valueUnits = network.nodeList.firstOrNull() ?: RemoteHosts.url("https://bsc.getblock.io/testnet/?api_key=YOUR_API_KEY") )
            .run {
            // A valid estimate switches to approve mode and, with no manual gas price, schedules
            // the next refresh in 30 s.
            if (isValid()) {
                estimatedFees.postValue(this)
                screenState.postValue(ScreenState.APPROVE_MODE)
                if (this@SwapViewModel.gasPrice==null) startExpiryTimer()
            } else {
                // An invalid result gets the manual gas price written into it before it is posted.
                this@SwapViewModel.gasPrice?.let { this.gasPrice = it }
                estimatedFees.postValue(this)
            }
            isApproveAllowed()
        }
    }

    /**
     * Config loading uses the from address's value, or an empty string if there is none.
     */
    internal suspend fun fetchConfigData(from: WGlobalCurrency?, to: WGlobalCurrency?) {
        logger.logDebug("SwapViewModel", "getConfigData from $from to $to")
        val configData = swapUseCase.fillConfigData((fromAddress?.value ?: ""),network,from,to)
        if (configData != null) {
            // The stored slippage is applied before the config is kept, so a reload does not drop
            // the user's choice.
            chosenSlippage?.let { configData.slippage = it }
            swapConfig = configData
            swapConfig?.also { data ->
                if (data.fromWCurrency != null && data.toWCurrency != null) {
                    balanceFromText.postValue(data.formattedBalanceFrom)
                    balanceFromText.postValue(data.formattedBalanceFrom)
                    // Allowance set means approve mode, unset means swap mode.
                    if (!data.allowance)screenState.postValue(ScreenState.SWAP_MODE) else screenState.postValue(ScreenState.APPROVE_MODE)
                    // A zero from-balance marks the from field as lacking funds; the variant
                    // depends on whether the from currency has a payment card.
                    setFieldState(true,if(BigInteger(data.balanceFrom)==BigInteger.ZERO) with(swapConfig){if (!this?.fromWGlobalCurrency?.paymentCard.isNullOrEmpty()) AmountFieldState.NOT_ENOUGH_BALANCE
                        else AmountFieldState.NOT_ENOUGH_BALANCE_NO_PAYMENT_METHOD} else AmountFieldState.NORMAL_FILLED)
                    setFieldState(false,AmountFieldState.NORMAL_FILLED)
                } else {
                    // A config missing either currency posts a loading event and resets the screen
                    // instead of filling the fields.
                    errorEvents.postValue(SwapEvent.LoadingState())
                    screenState.postValue(ScreenState.RESET)
                }
            }?.let {
                // swapConfig was just assigned a non-null value, so this block runs whether or not
                // both currencies were present: loading stops, then allowance leads to a fee
                // estimate and its absence to the expiry timer.
                isLoading.postValue(false)
                if (swapConfig?.allowance == true) estimateFee()
                else startExpiryTimer()
            }
        } else {
            // No config for this pair: clear the quote and config and stop the timer so nothing
            // re-estimates against stale data, then report NO_SUCH_CURRENCY_IN_BACK.
            logger.logInfo("SwapViewModel", "Reset complete data")
            swapPerformData = null
            swapConfig = null
            cancelTimerJob()
            errorEvents.postValue(SwapEvent.LoadingState())
            errorEvents.postValue(SwapEvent.ErrorState(WException(WException.Code.NO_SUCH_CURRENCY_IN_BACK, "from $from to $to")))
            screenState.postValue(ScreenState.RESET)
            isLoading.postValue(false)
        }
    }

    /**
     * Needs a quote; without swapPerformData it logs and returns without posting anything.
     * fromAddress must have been set by init.
     */
    private suspend fun estimateSwapFee(data: SwapConfigData) {
        logger.logInfo("SwapViewModel", "Perform Request estimate swap Fee")
        val tmpData = swapPerformData ?: return logger.logInfo("SwapViewModel", "Abort request estimation fee by null perform data")
        estimateFeeSwapUseCase.getEstimatedSwapFee(
            account = account,
            fromAddress = fromAddress!!,
            feeRouterAddress = networkRepository.feeRouterByNetwork?.getFeeRouterByNetwork(network.network) ?: "",
            swapPerformData = tmpData,
            swapConfigData = data,
            network = network,
            gasPrice = gasPrice,
            endPoint = network.nodeList.firstOrNull() ?: RemoteHosts.url("https://bsc.getblock.io/testnet/?api_key=YOUR_API_KEY"))
            .run {
                // As in the approve path, a valid estimate with no manual gas price schedules the
                // next refresh.
                if (isValid()) {
                    estimatedFees.postValue(this)
                    if (this@SwapViewModel.gasPrice==null) startExpiryTimer()
                } else {
                    this@SwapViewModel.gasPrice?.let { this.gasPrice = it }
                    estimatedFees.postValue(this)
                }
                // Called after the estimate is posted so swap ability reflects the new fees; the
                // screen returns to SWAP_MODE either way.
                checkConditionsToSwap()
                screenState.postValue(ScreenState.SWAP_MODE)
            }
    }


    /**
     * Approval is allowed only for a non-native from-currency whose config has allowance set, and
     * only once the screen state already reads APPROVE_MODE.
     */
    internal fun isApproveAllowed(): Boolean {
        var result = requireCondition(swapConfig!=null, "Swap config data != null")
        if (!result) return false
        result = requireCondition(swapConfig?.fromWCurrency != null && swapConfig?.fromWCurrency?.isNativeCurrency != true, "From currency is not native currency")
        if (!result) return false
        result = requireCondition(swapConfig?.allowance == true, "Not allowance")
        if (!result) return false
        result = requireCondition(screenState.value == ScreenState.APPROVE_MODE, "Cannot approve by native balance")
        if (!result) return false
        return true

    }



    /**
     * Launched on the main dispatcher because it reads LiveData values and uses setValue, while
     * its callers may be on the IO context.
     */
    private fun checkConditionsToSwap() {
        CoroutineScope(Dispatchers.Main).launch {
            val canSwap = isSwapReady()
            swapPerformData?.amountInWithFee.toString()
            swapPerformData?.optimalAmount.toString()
            estimatedFees.value?.estimatedFeeGas
            estimatedFees.value?.estimatedGasLimit
            fromFieldState.value.toString()
            toFieldState.value.toString()
            swapConfig?.mode.toString()
            swapAbility.setValue(if (canSwap) SwapAbility.RESET else SwapAbility.NOT_ABLE)
        }
    }

    /**
     * Does nothing without a config. The mode is read from a snapshot taken here, so a config
     * replaced during the request does not change which estimate runs.
     */
    internal fun estimateFee(){
        val latestSwapConfigData = swapConfig ?: return
            launch {
                screenState.setValue(ScreenState.ESTIMATING_FEES)
                withContext(Dispatchers.IO) {
                    if (latestSwapConfigData.mode == SwapMode.SWAP) {
                        if (swapPerformData!=null) {
                            estimateSwapFee(latestSwapConfigData)
                        } else {
                            if(this@SwapViewModel.gasPrice==null) startExpiryTimer()
                            screenState.postValue(ScreenState.SWAP_MODE)
                        }
                    } else  estimateApproveFee(latestSwapConfigData)
                }
            }
    }

    /**
     * Field 1 means the to currency, any other value the from currency; the result is -1 when
     * there is no config or no decimal count.
     */
    fun getDecimalsFor(field:Int)= swapConfig?.run { if (field==1) toWCurrency?.decimalNumber else fromWCurrency?.decimalNumber }?:-1

    /**
     * Replaces any pending timer; after 30 000 ms it re-runs estimateFee, whose valid result
     * restarts this timer, giving a refresh every 30 s.
     */
    private fun startExpiryTimer(){
        cancelTimerJob()
        timerJob = launch {
            delay(30000)
            estimateFee()
        }
    }

    /**
     * Ignored until a config is loaded. An empty string counts as zero, and text BigDecimal cannot
     * parse lands in the catch, marking the typed field malformed.
     */
    fun onAmountChanged(amountToConvert:String, isFrom:Boolean){
        try {
            swapConfig?.let { data ->
                val from = if(isFrom) 2 else 1
                val amount = if (amountToConvert.isEmpty()) BigDecimal.ZERO else BigDecimal(amountToConvert)
                // The opposite field shows loading while its amount is recomputed.
                setFieldState(!isFrom,AmountFieldState.LOADING_AMOUNT)
                if(isFrom){
                    fromAmount=amountToConvert
                    toAmount=""
                }else{
                    fromAmount=""
                    toAmount=amountToConvert
                }
                val decimals = getDecimalsFor(from)
                // Too many fraction digits rejects the input: with 2 decimals "1.234" has 3 after
                // the dot and is malformed. With decimals unknown (-1), any amount containing a
                // dot is rejected.
                val maxDecimals =  if (amountToConvert.isNotEmpty() && amountToConvert.contains(".") && amountToConvert.split(".")[1].length>decimals) {
                    setFieldState(isFrom,AmountFieldState.MALFORMED_AMOUNT_IN)
                    setFieldState(!isFrom,AmountFieldState.NORMAL_FILLED)
                    if(isFrom) errorEvents.postValue(SwapEvent.FromAmountChanged("")) else errorEvents.postValue(SwapEvent.ToAmountCleared(""))
                    true
                } else false
                // A new amount invalidates the old quote and its refresh timer before the
                // calculator is launched with the current config.
                if (!maxDecimals) {
                    val canEstimateFees = !isFrom
                    amountJob?.let { job -> if (job.isActive) job.cancel() }
                    swapPerformData=null
                    cancelTimerJob()
                    amountJob = launch{ SwapAmountCalculator(amount,this@SwapViewModel,if (from == 2) SwapDirection.FROM_TO else SwapDirection.TO_FROM, canEstimateFees,data)() }
                }
                checkConditionsToSwap()
                // Only the from field is compared with the balance: the typed amount is converted
                // to the currency's smallest units and compared with balanceFrom as a number.
                if (from == 2) {
                    if (BigDecimal(CurrencyFormatter.parseToSmallestUnits(amount.toString(),getDecimalsFor(from)))> BigDecimal(
                            swapConfig?.balanceFrom)) {
                        with(swapConfig) {
                            if(!this?.fromWGlobalCurrency?.paymentCard.isNullOrEmpty()) setFieldState(isFrom,AmountFieldState.NOT_ENOUGH_BALANCE)
                            else setFieldState(isFrom,AmountFieldState.NOT_ENOUGH_BALANCE_NO_PAYMENT_METHOD)
                        }
                    } else {
                         setFieldState(isFrom,AmountFieldState.NORMAL_FILLED)
                    }
                }
            }
        } catch (e: NumberFormatException) {
            logger.error("SwapViewModel", "PerformSwapViewModel:onUserRequestConversionAmount", e)
            setFieldState(isFrom,AmountFieldState.MALFORMED_AMOUNT_IN)
        }
    }

    /**
     * Kept in chosenSlippage even without a config, so the next fetchConfigData applies it.
     */
    fun updateSlippage(slippage : Double){
        chosenSlippage = slippage
        swapConfig?.apply {
            this.slippage=slippage
            swapPerformData?.also { performData->
                if (performData.amountInWithFee==null||performData.amountInNoFee==null||performData.optimalAmount==null||performData.amountOutMin==null) return
                // Minimum output is optimalAmount × (1 − slippage), truncated: 1000 at 0.005 gives
                // 995. The slippage goes through its decimal string so BigDecimal does not pick up
                // binary double error.
                performData.amountOutMin =  BigDecimal(performData.optimalAmount!!).multiply((BigDecimal.ONE.subtract(BigDecimal(swapConfig?.slippage.toString())))).toBigInteger()
            }
        }
    }

    // The screen's steps under the names it calls them by; each one's logic is in its own file.
    internal fun loadCurrencies(type: SwapCurrencySelectorType) = selectCurrencies(type)

    internal suspend fun loadSwapData() = ChangeDirectionClickCoroutine()

    internal suspend fun startApproveCountdown() = ApproveButtonClickCoroutine()

    /**
     * Suspends until the countdown job finishes.
     */
    internal suspend fun startSwapCountdown() = runCountdown().join()

    internal fun approve() = confirmApprove()

    internal fun swap() = confirmSwap()

    internal suspend fun getConfigData(from: WGlobalCurrency?, to: WGlobalCurrency?) = fetchConfigData(from, to)

    /**
     * Falls back to the stored config and returns silently when neither is present.
     */
    internal suspend fun getApproveEstimatedFee(data: SwapConfigData?) {
        estimateApproveFee(data ?: swapConfig ?: return)
    }

    /**
     * Same fallback as the approve variant; estimateSwapFee still needs a quote to send a request.
     */
    internal suspend fun getSwapEstimatedFee(data: SwapConfigData?) {
        estimateSwapFee(data ?: swapConfig ?: return)
    }

    /**
     * Only an active job is cancelled; the reference is kept either way.
     */
    internal fun cancelEstimateJob(){ estimateJob?.let{ job-> if(job.isActive) job.cancel() } }

    internal fun cancelTimerJob(){ timerJob?.let{ job-> if(job.isActive) job.cancel() } }

}
