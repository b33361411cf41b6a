package app.pin

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.ConfigRepository
import app.repository.WalletRepository
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePinViewModel(
    configurationType: CreatePinConfigurationType,
    val configRepository: ConfigRepository,
    walletRepository: WalletRepository
) : BaseViewModel() {
    /**
     * Seeded values are set at once, so the first observer receives them immediately.
     */
    val continueEnabled = MutableLiveData(false)
    val pinStatus = DistinctLiveData<Int?>(null)
    val configurationType = MutableLiveData(configurationType)
    val events = MutableLiveData<CreatePinEvent>()

    var pin = ""
    var pinConfirmation = ""

    /**
     * Continue is live once both fields hold a whole PIN; a new entry clears the error.
     */
    fun updatePins(pin: String, pinConfirmation: String) {
        this.pin = pin
        this.pinConfirmation = pinConfirmation
        pinStatus.value = null
        continueEnabled.value = pin.length == PIN_LENGTH && pinConfirmation.length == PIN_LENGTH
    }

    /**
     * Two different PINs are refused; an equal pair is stored. A new PIN goes on to choosing how
     * to set up the wallet, a reset one (after the recovery phrase) back to the wallet.
     */
    fun onContinueClick() {
        if (pin != pinConfirmation) {
            pinStatus.value = R.string.pin_create_code_error_label
            return
        }
        continueEnabled.value = false
        launch {
            withContext(Dispatchers.IO) { configRepository.savePin(pin) }
            if (configurationType.value == CreatePinConfigurationType.RESET) {
                ContinueClickJob(this@CreatePinViewModel)(this)
            } else {
                events.value = CreatePinEvent.NavigateToSelectMethod()
            }
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
