/*
 * Holds an approve or swap summary for a confirmation popup, and either may be null; it counts
 * down before switching the send action off. The timer starts on construction and onCleared
 * cancels it, so a model cleared early never sets sendEnabled to false.
 */
package popup

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.ApproveSummary
import com.zalnera.wallace.data.model.SwapSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApproveSummaryViewModel(approveSummary: ApproveSummary?, swapSummary: SwapSummary?) : BaseViewModel() {

    val approveSummary = MutableLiveData<ApproveSummary?>()
    val swapSummary = MutableLiveData<SwapSummary?>()
    val remainingSeconds = MutableLiveData<Int>()
    val sendEnabled = MutableLiveData<Boolean>()

    private var timerJob: Job? = null

    init {

        this.approveSummary.value = approveSummary
        this.swapSummary.value = swapSummary
        remainingSeconds.value = 5
        sendEnabled.value = true

        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        timerJob = launch {
            // Six one-second steps set 5, 4, 3, 2, 1, 0, so the value stays at 5 for the first
            // second and sending ends about 6 s after creation.
            for (seconds in 5 downTo 0) {
                logger.logDebug("PopupApproveSummaryViewModel", "Time remaining ${remainingSeconds.value}")
                delay(1000)
                remainingSeconds.value = seconds
            }
            withContext(Dispatchers.Main) {
                logger.logDebug("PopupApproveSummaryViewModel", "Cancel send button")
                sendEnabled.value = false
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        if (timerJob?.isActive == true) { timerJob?.cancel() }
    }

}
