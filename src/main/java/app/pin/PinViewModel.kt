package app.pin

import androidx.lifecycle.MutableLiveData

import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.ConfigRepository
import app.repository.WalletRepository

import app.util.currentTimeMillis

import com.zalnera.wallace.data.model.presentation.PinConfigurationType

import kotlinx.coroutines.Dispatchers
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

    init {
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
                            uiStateMutable.value = UiState(PinConfigurationType.BLOCKED_1_MINUTE, isBlockedAccess = true)
                        } else restoreAccessLimit()
                    }
                    PinConfigurationType.BLOCKED_5_MINUTES -> {
                        val elapsed: Long = (currentDate - blockedDate)
                        if (elapsed < 300) {
                            logger.logDebug(TAG, "Remaining ${300 - elapsed}")
                            uiStateMutable.value = UiState(PinConfigurationType.BLOCKED_5_MINUTES, isBlockedAccess = true)
                        } else restoreAccessLimit()
                    }
                    PinConfigurationType.BLOCKED_1_HOUR -> {
                        val elapsed: Long = (currentDate - blockedDate)
                        if (elapsed < 3600) {
                            logger.logDebug(TAG, "Remaining ${3600 - elapsed}")
                            uiStateMutable.value = UiState(PinConfigurationType.BLOCKED_1_HOUR, isBlockedAccess = true)
                        } else restoreAccessLimit()
                    }
                    PinConfigurationType.BLOCKED_ALWAYS -> {
                        logger.logDebug(TAG, "Blocked until reset with mnemonic")
                        uiStateMutable.value = UiState(PinConfigurationType.BLOCKED_ALWAYS, isBlockedAccess = true)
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
        val limitedAccessStep = configRepository.getPinAccessStep()
        configRepository.setPinAccessStep("")
        configRepository.setRewardsToken(limitedAccessStep)
        configRepository.setLastRefreshTime(-1)
        logger.logDebug(TAG, "Restored access limited")
    }

    data class UiState(
        val type: PinConfigurationType,
        val isShowingRetry: Boolean = false,
        val isBlockedAccess: Boolean = false
    )
}
