/*
 * Backs the rewards claim screen: it checks the claim's address against the uploaded rewards
 * address, loads the Polygon network, the MATIC currency and gas prices, and then estimates the
 * claim's fee by running the claim on a node. Results reach the screen through paired live data
 * fields. A single main-thread handler holds the posted tasks, such as the refresh tick 30 seconds
 * after each estimate and the countdown step, and most paths clear it before posting so that only
 * the newest task stays queued. Back presses go through check(), which can step the screen from
 * confirmation back to estimation.
 */
package rewards.viewmodel

import android.os.Handler
import android.os.Looper
import app.logging.CurrencyFormatter
import app.logging.DelayedHandler
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.CurrencyRepository
import app.repository.NetworkRepository
import app.repository.RewardsRepository
import app.util.BooleanCheck
import app.wallet.domain.ClaimRewardsUseCase
import com.zalnera.wallace.data.model.EstimatedOperationValues
import com.zalnera.wallace.data.model.GasPrices
import com.zalnera.wallace.data.model.RewardsClaim
import com.zalnera.wallace.data.model.TransactionPriority
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import core.base.BaseFlagHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

class RewardsClaimViewModel(
    inputRewardsClaim: RewardsClaim,
    internal val rewardsRepository: RewardsRepository,
    private val networkRepository: NetworkRepository,
    private val currencyRepository: CurrencyRepository,
    locationUpdateControl: LocationUpdateControl,
    internal val claimRewardsUseCase: ClaimRewardsUseCase
) : BaseViewModel(), BooleanCheck {

    /**
     * Each *View property below holds the same instance as the field just above it, so writes to
     * either name reach the same observers.
     */
    val resultState: DistinctLiveData<TransactionResult> = DistinctLiveData()
    val resultStateView = resultState
    val navigationEvents: DistinctLiveData<CountdownTick> = DistinctLiveData()
    val navigationEventsView = navigationEvents
    val estimatedFiatValue: DistinctLiveData<String?> = DistinctLiveData(null)
    val estimatedFiatValueView = estimatedFiatValue
    val estimatedMaticValue: DistinctLiveData<String?> = DistinctLiveData(null)
    val estimatedMaticValueView = estimatedMaticValue
    val feeCheckState: DistinctLiveData<FeeCheckResult> = DistinctLiveData(FeeCheckResult.NONE)
    val feeCheckStateView = feeCheckState
    val estimateReady: DistinctLiveData<Boolean> = DistinctLiveData(false)
    val estimateReadyView = estimateReady
    val confirmEnabled: DistinctLiveData<Boolean> = DistinctLiveData(false)
    val confirmEnabledView = confirmEnabled
    val gasFeeText: DistinctLiveData<String> = DistinctLiveData("")
    val gasFeeTextView = gasFeeText
    val stepState: DistinctLiveData<ClaimStep> = DistinctLiveData(ClaimStep.ESTIMATION)
    val stepStateView = stepState
    val countdownText: DistinctLiveData<String?> = DistinctLiveData(null)
    val countdownTextView = countdownText
    val claimOperating: DistinctLiveData<Boolean> = DistinctLiveData(false)
    val claimOperatingView = claimOperating
    /**
     * Read once at construction from the repository, so observers of it see the repository's own
     * rewards data.
     */
    val rewardsLiveData = rewardsRepository.rewardsInfo

    internal val rewardsClaim: RewardsClaim
    internal var network: WNetwork? = null
    internal var currency: WCurrency? = null
    private var gasPrices: GasPrices? = null
    /**
     * When this is non-null, getGasFee(false) returns it instead of the downloaded price.
     */
    internal var cachedGasFee: BigInteger? = null
    /**
     * Set by estimateFee after a successful estimate and reset to null when an estimate fails.
     */
    internal var estimatedValues: EstimatedOperationValues? = null
    // Millisecond deadline; shown in seconds by updateCountdown()
    internal var claimDeadlineMillis: Long = 0L
    /**
     * Bound to the main looper, so posted tasks run on the UI thread; every task shares this one
     * queue, which cancelPendingCallbacks empties all at once.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    val inputDebouncer = DelayedHandler()

    init {
        rewardsClaim = inputRewardsClaim
        val uploadedAddress = locationUpdateControl.uploadRewardsAddress.value
        // The check runs before any coroutine is launched, so a mismatched claim fails
        // construction without any network or node call.
        if (uploadedAddress == null || uploadedAddress != inputRewardsClaim.address) {
            throw IllegalStateException(
                "Rewards address does not match! ${uploadedAddress ?: "null"} != ${inputRewardsClaim.address}"
            )
        }
        launchCoroutine {
            runWithErrorHandling {
                // The order matters: downloadGasPrices reads the network's name, and estimateFee
                // needs both gasPrices (through getGasFee) and currency for formatting.
                network = networkRepository.networkDao.getPolygonNetwork()?.let { WNetwork(it) }
                currency = fetchPolygonCurrency()
                gasPrices = downloadGasPrices()
                estimateFee()
                // Clearing the queue first leaves only this refresh tick pending, which fires
                // after RESULT_DELAY_MS (30000 ms).
                cancelPendingCallbacks()
                mainHandler.postDelayed(CountdownTickTask(), RESULT_DELAY_MS)
            }
        }
    }

    // Launches block in the given scope
    internal fun CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
        launch(EmptyCoroutineContext) { block() }

    // Logs and publishes any exception thrown by block
    private suspend fun runWithErrorHandling(block: suspend () -> Unit) {
        try {
            block()
        } catch (ex: Exception) {
            logger.logError("RewardsClaimViewModel", "RewardsClaimViewModel:abortWithError", ex)
            resultState.value = TransactionResult.Error(ex)
        }
    }

    private suspend fun fetchPolygonCurrency(): WCurrency {
        logger.logInfo("RewardsClaimViewModel", "Obtaining polygon currency…")
        // The lookup has two steps: it takes the global MATIC currency's Wallace id, then the send
        // config for that id, and then picks the entry for "PolygonNetwork"; a missing currency or
        // a WError response stops the lookup with an exception.
        val global = currencyRepository.getWGlobalCurrency("MATIC")
            ?: throw IllegalStateException("No global currency for matic? 1")
        val response = currencyRepository.getSendConfig(global.idWallace)
        if (response is WError) {
            logger.logWarning("RewardsClaimViewModel", "Failed to obtain global currency", (response as WError).throwable)
            throw (response as WError).throwable
        }
        val currency = (response as WSuccess).data.currency.currencyBy("PolygonNetwork")
            ?: throw IllegalStateException("No global currency for matic? 1")
        logger.logInfo("RewardsClaimViewModel", "Polygon currency $currency")
        return currency
    }

    override fun onCleared() {
        // Clearing the queue here stops posted ticks from writing to live data after the view
        // model is gone.
        cancelPendingCallbacks()
        super.onCleared()
    }

    private suspend fun downloadGasPrices(): GasPrices {
        logger.logInfo("RewardsClaimViewModel", "Obtaining estimated gas prices…")
        // A null network falls back to an empty name, and the repository is asked for prices under
        // that name.
        val name = network?.network ?: ""
        val response = networkRepository.getAsyncGasPrices(name)
        if (response is WError) {
            throw response.throwable
        }
        val prices = (response as WSuccess).data
        logger.logInfo("RewardsClaimViewModel", "Estimated gas prices $prices")
        return prices
    }

    // On error, waits a second, refreshes the gas prices and retries; attempt 5 rethrows the error
    private suspend fun getEstimatedOperationValues(attempt: Int): EstimatedOperationValues? {
        // The gas fee is read again on each attempt, so the prices downloaded before a retry are
        // used on the next try. Called with 0, this makes at most six node calls, with a
        // one-second wait before each retry.
        val gasFee = getGasFee(false)
        logger.logInfo("RewardsClaimViewModel", "Obtaining estimated operation values for $gasFee…")
        val result = claimRewardsUseCase.claimOnNode(
            rewardsClaim.address,
            gasFee,
            network!!,
            rewardsClaim.claimId,
            rewardsClaim.amount,
            rewardsClaim.signatureOne,
            rewardsClaim.signatureTwo
        )
        if (result is WSuccess) {
            return result.data
        }
        if (result is WError && attempt == 5) {
            throw (result as WError).throwable
        }
        delay(1000L)
        gasPrices = downloadGasPrices()
        return getEstimatedOperationValues(attempt + 1)
    }

    // Prefers the cached fee unless forceRefresh, else the price for the default priority
    fun getGasFee(forceRefresh: Boolean): BigInteger {
        if (!forceRefresh && cachedGasFee != null) {
            return cachedGasFee!!
        }
        // This requires gasPrices to be loaded already; before the first download finishes, the !!
        // throws NullPointerException.
        return gasPrices?.by(DEFAULT_PRIORITY)!!
    }

    override fun check(): Boolean {
        // The log lines show this runs on a hardware back press. It returns true only when no
        // claim is running and the step is not CONFIRMATION; from confirmation it moves back to
        // estimation and returns false.
        if (claimOperating.value == true) {
            logger.logInfo("RewardsClaimViewModel", "hardware back pressed, but claim is operating, aborting")
            return false
        }
        if (stepState.value == ClaimStep.CONFIRMATION) {
            logger.logInfo("RewardsClaimViewModel", "hardware back pressed, but state is confirmation, changing state")
            resetToEstimation()
            return false
        }
        return true
    }

    fun resetToEstimation() {
        // Pending tasks are dropped first so that a queued tick cannot fire while the step
        // switches back; onClickRefresh then clears the queue again and starts a new estimate.
        cancelPendingCallbacks()
        stepState.value = ClaimStep.ESTIMATION
        onClickRefresh()
    }

    // The screen's names for the steps above: the confirmation countdown is one of the pending
    // callbacks, and leaving confirmation is going back to the estimate.
    fun cancelCountdown() = cancelPendingCallbacks()

    fun resetToInput() = resetToEstimation()

    // Drops a gas price estimate still waiting for the input to settle, before the claim is sent.
    fun stopUpdates() = inputDebouncer.handler.removeCallbacksAndMessages(null)

    // The estimate for a gas price the user typed, with the spinner shown while it runs.
    fun estimateFees() {
        launchCoroutine {
            LaunchWithProgressSuspendLambda(this@RewardsClaimViewModel) {
                GasPriceChangedSuspendLambda(this@RewardsClaimViewModel).invoke()
            }.invoke(this)
        }
    }

    // The confirmed claim: sent with the estimate, then the screen gets its result.
    suspend fun claimRewards() = ConfirmationOkSuspendLambda(this).invoke()

    fun onClickRefresh() {
        // The refresh reuses the cached network and currency and downloads only new gas prices
        // before estimating again.
        cancelPendingCallbacks()
        logger.logInfo("RewardsClaimViewModel", "Manual refresh")
        launchCoroutine {
            runWithErrorHandling {
                gasPrices = downloadGasPrices()
                estimateFee()
                cancelPendingCallbacks()
                mainHandler.postDelayed(CountdownTickTask(), RESULT_DELAY_MS)
            }
        }
    }

    // Converts the remaining milliseconds to seconds (ceiling) for display
    fun updateCountdown() {
        val remaining = claimDeadlineMillis - System.currentTimeMillis()
        if (remaining > 0) {
            // For example, 1001 ms remaining gives (1001 + 999) / 1000 = 2, so the display reads 2
            // until the last full second has passed.
            val secondsRemaining = (remaining + 999) / 1000  // ceiling division
            countdownText.value = secondsRemaining.toString()
            // This removes every queued task, including a pending refresh tick, so only the next
            // countdown step stays queued, 100 ms later.
            cancelPendingCallbacks()
            mainHandler.postDelayed(RewardsClaimRunnable(this, 0), TICK_INTERVAL_MS)
        } else {
            countdownText.value = null
        }
    }

    // On failure, compares the current fee with the default priority's fee and reports the result
    internal suspend fun estimateFee() {
        try {
            val feeRequest = getGasFee(false)
            // Resetting to NONE before estimating keeps an earlier UNDERFLOW or OVERFLOW from
            // staying on screen after a later success.
            feeCheckState.value = FeeCheckResult.NONE
            val values = getEstimatedOperationValues(0)
            estimatedValues = values
            // If the estimated fee fails to parse, the fiat value is worked out from zero and the
            // MATIC text becomes null.
            val feeAmount = CurrencyFormatter.parseBigIntegerOrNull(estimatedValues!!.estimatedFeeGas)
            val fiatAmount = CurrencyFormatter.formatAmountWithOptions(
                feeAmount ?: BigInteger.ZERO, currency, false, -1
            ).toDouble()
            val price = currency?.price ?: ""
            estimatedFiatValue.value = CurrencyFormatter.formatFiatPrice(fiatAmount, price)
            estimatedMaticValue.value = if (feeAmount != null) {
                CurrencyFormatter.formatAmountWithOptions(feeAmount, currency, false, 6) + " MATIC"
            } else null
            // This shows the gas price used for the request, not the estimated total fee.
            gasFeeText.value = CurrencyFormatter.formatTokenAmount(feeRequest)
            estimateReady.value = true
        } catch (ex: Exception) {
            val specificFee = getGasFee(true)
            val currentFee = getGasFee(false)
            // With no cached fee, both calls return the same default-priority price, so the result
            // is OVERFLOW.
            feeCheckState.value = if (currentFee < specificFee) {
                FeeCheckResult.UNDERFLOW
            } else {
                FeeCheckResult.OVERFLOW
            }
            logger.logInfo("RewardsClaimViewModel", "Ignoring exception $ex")
            // Only the estimate, the fiat text and the ready flag are cleared; the MATIC text and
            // the gas fee text keep their earlier values.
            estimatedValues = null
            estimatedFiatValue.value = null
            estimateReady.value = false
        }
    }

    internal fun cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    class CountdownTick : BaseFlagHolder()

    /**
     * Tells the screen the estimate is due a refresh (kind 2 of the merged app.tasks.ActionRunnable2,
     * whose other kinds are library internals).
     */
    private inner class CountdownTickTask : Runnable {
        override fun run() {
            // Each tick is a new object, posted 30 s after each estimate by init and
            // onClickRefresh.
            navigationEvents.value = CountdownTick()
        }
    }

    // The three UI phases of a claim
    enum class ClaimStep {
        ESTIMATION,
        CONFIRMATION,
        END
    }

    /**
     * NONE is the starting value and is set again at the start of each estimate; the other two
     * values are set only when an estimate fails.
     */
    enum class FeeCheckResult {
        UNDERFLOW,
        OVERFLOW,
        NONE
    }

    companion object {
        val RESULT_DELAY_MS = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.SECONDS)
        /**
         * The step for the countdown repost in updateCountdown.
         */
        val TICK_INTERVAL_MS = 100L
        val ESTIMATE_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(5L, TimeUnit.SECONDS)
        /**
         * Used by getGasFee whenever it does not return the cached fee.
         */
        val DEFAULT_PRIORITY = TransactionPriority.FAST
    }
}
