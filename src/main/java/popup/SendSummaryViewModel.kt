/*
 * Holds a send summary for its confirmation popup and allows sending only for a short window. The
 * countdown starts in init and ends by setting sendEnabled to false; onCleared cancels it, which
 * leaves sendEnabled true if the model goes away first.
 */
package popup

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import com.zalnera.wallace.data.model.SendSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendSummaryViewModel(sendSummary: SendSummary) : BaseViewModel() {

    val sendSummary = MutableLiveData<SendSummary>()
    val remainingSeconds = MutableLiveData<Int>()
    val sendEnabled = MutableLiveData<Boolean>()

    private var timerJob: Job? = null

    init {

        this.sendSummary.value = sendSummary
        remainingSeconds.value = 5
        sendEnabled.value = true

        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        timerJob = launch {
            // Each pass waits a second first, so the values 5 to 0 appear at 1 s to 6 s, and the
            // log shows the value from before the wait.
            for (seconds in 5 downTo 0) {
                logger.logDebug("PopupSendSummaryViewModel", "Time remaining ${remainingSeconds.value}")
                delay(1000)
                remainingSeconds.value = seconds
            }
            withContext(Dispatchers.Main) {
                logger.logDebug("PopupSendSummaryViewModel", "Cancel send button")
                sendEnabled.value = false
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        if (timerJob?.isActive == true) { timerJob?.cancel() }
    }

}
