package app.pin

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.ConfigRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType

class CreatePinViewModel(
    configurationType: CreatePinConfigurationType,
    val configRepository: ConfigRepository,
    walletRepository: WalletRepository
) : BaseViewModel() {
    /**
     * Seeded values are set at once, so the first observer receives them immediately.
     */
    val loading = MutableLiveData(false)
    val pinStatus = DistinctLiveData<Int?>(null)
    val configurationType = MutableLiveData(configurationType)
    val events = MutableLiveData<CreatePinEvent>()

    var pin = ""
    var pinConfirmation = ""
}
