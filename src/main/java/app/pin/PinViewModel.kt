package app.pin

import androidx.lifecycle.MutableLiveData

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.ConfigRepository
import app.repository.WalletRepository

import app.util.currentTimeMillis

import com.zalnera.wallace.data.model.presentation.PinConfigurationType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "PinViewModel"

class PinViewModel(
    internal val pinConfigurationType: PinConfigurationType,
    internal val configRepository: ConfigRepository,
    internal val walletRepository: WalletRepository
) : BaseViewModel(){

    internal var failedAttempts = 0
    private var pinInput = arrayOfNulls<String>(4)
    private var pinRetry = arrayOfNulls<String>(4)
    internal var pinDigits = arrayOfNulls<String>(4)

    internal val uiStateMutable = DistinctLiveData(UiState(pinConfigurationType))

    val uiState: DistinctLiveData<UiState> get() = uiStateMutable

    private val focusedIndex = DistinctLiveData(-1)

    internal val eventsMutable = MutableLiveData<PinEvent>()

    val events: MutableLiveData<PinEvent> get() = eventsMutable

    // The names the screen observes and posts by: the events, and the state of the titles and
    // block steps.
    val screenState: MutableLiveData<PinEvent> get() = eventsMutable
    val navigationEvent: MutableLiveData<PinEvent> get() = eventsMutable
    val pinState: DistinctLiveData<UiState> get() = uiStateMutable

    init {
        checkAccessBlock()
    }

    /**
     * The elapsed-time check of a stored PIN block, at start and as a block begins: a block whose
     * time has passed is lifted, one still running is shown and lifted once its time has passed.
     */
    internal fun checkAccessBlock() {
        // Off the main thread, so the states are posted.
        launch(Dispatchers.IO) {

            if (configRepository.getLastRefreshTime() > -1 && configRepository.getPinAccessStep().isNotEmpty()) {
                val blockedDate = configRepository.getLastRefreshTime()
                val currentDate = currentTimeMillis()

                val pinConfigurationType = PinConfigurationType.values().firstOrNull { it.name == configRepository.getPinAccessStep() }

                if (pinConfigurationType == null) return@launch

                when (pinConfigurationType) {
                    PinConfigurationType.BLOCKED_1_MINUTE -> {
                        val elapsed: Long = (currentDate - blockedDate)
                        if (elapsed < 60) {
                            logger.logDebug(TAG, "Remaining ${60 - elapsed}")
                            uiStateMutable.postValue(UiState(PinConfigurationType.BLOCKED_1_MINUTE, isBlockedAccess = true))
                            restoreAccessAfter(60 - elapsed)
                        } else restoreAccessLimit()
                    }
                    PinConfigurationType.BLOCKED_5_MINUTES -> {
                        val elapsed: Long = (currentDate - blockedDate)
                        if (elapsed < 300) {
                            logger.logDebug(TAG, "Remaining ${300 - elapsed}")
                            uiStateMutable.postValue(UiState(PinConfigurationType.BLOCKED_5_MINUTES, isBlockedAccess = true))
                            restoreAccessAfter(300 - elapsed)
                        } else restoreAccessLimit()
                    }
                    PinConfigurationType.BLOCKED_1_HOUR -> {
                        val elapsed: Long = (currentDate - blockedDate)
                        if (elapsed < 3600) {
                            logger.logDebug(TAG, "Remaining ${3600 - elapsed}")
                            uiStateMutable.postValue(UiState(PinConfigurationType.BLOCKED_1_HOUR, isBlockedAccess = true))
                            restoreAccessAfter(3600 - elapsed)
                        } else restoreAccessLimit()
                    }
                    PinConfigurationType.BLOCKED_ALWAYS -> {
                        logger.logDebug(TAG, "Blocked until reset with mnemonic")
                        uiStateMutable.postValue(UiState(PinConfigurationType.BLOCKED_ALWAYS, isBlockedAccess = true))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Joins the digits of a pin into a string, or returns an empty string when the pin is incomplete.
     */
    fun joinPin(pin: Array<String?>): String {

        if (!isPinComplete(pin)) return ""

        val stringBuilder = StringBuilder()
        for (digit in pin) {
            stringBuilder.append(digit)
        }

        return stringBuilder.toString()
    }

    /**
     * @return True when a pin is complete, otherwise it returns false.
     */
    fun isPinComplete(array: Array<String?>): Boolean {
        for (item in array) {
            if (item.isNullOrEmpty()) return false
        }
        return true
    }


    private fun restoreAccessLimit() {
        // The step stays stored where handleFailedAttempt reads it, so the next block goes on
        // from it; only the block's start time is cleared.
        configRepository.setLastRefreshTime(-1)
        logger.logDebug(TAG, "Restored access limited")
        // The screen's own mode again, whose keys take PINs, with four tries before the next block.
        failedAttempts = 0
        uiStateMutable.postValue(UiState(pinConfigurationType))
    }

    // The screen may stay open through the block (on the main thread's clock, as the screen's).
    private fun restoreAccessAfter(seconds: Long) {
        launch {
            delay(seconds * 1000)
            restoreAccessLimit()
        }
    }

    /**
     * A key of the keypad: a digit, or null for delete. A complete PIN is checked: in CREATE it is
     * asked again, in VALIDATE compared with the first entry and stored, in the other modes
     * compared with the stored PIN.
     */
    fun onDigitClicked(digit: String?) {
        if (digit == null) {
            val last = pinDigits.indexOfLast { it != null }
            if (last >= 0) {
                pinDigits[last] = null
                eventsMutable.value = PinEvent.HideFilledCircle(last)
            }
            return
        }
        val index = pinDigits.indexOfFirst { it == null }
        if (index < 0) return
        pinDigits[index] = digit
        eventsMutable.value = PinEvent.ShowFilledCircle(index)
        if (!isPinComplete(pinDigits)) return

        val entered = pinDigits.copyOf()
        pinDigits = arrayOfNulls(4)
        when (uiStateMutable.value?.type) {
            PinConfigurationType.CREATE -> {
                pinInput = entered
                launch { validateAfterDelay() }
            }
            PinConfigurationType.VALIDATE -> {
                pinRetry = entered
                if (joinPin(pinInput) == joinPin(pinRetry)) {
                    configRepository.savePin(joinPin(pinRetry))
                    launch { navigateAfterValidation() }
                } else handleFailedAttempt()
            }
            else -> {
                val storedPin = walletRepository.cryptoPreferences.getPreferenceString(walletRepository.cryptoPreferences.pinKey)
                if (joinPin(entered) == storedPin) {
                    launch { navigateAfterValidation() }
                } else handleFailedAttempt()
            }
        }
    }

    data class UiState(
        val type: PinConfigurationType,
        val isShowingRetry: Boolean = false,
        val isBlockedAccess: Boolean = false
    )
}
