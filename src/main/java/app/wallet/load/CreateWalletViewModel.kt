package app.wallet.load

import androidx.lifecycle.MutableLiveData as u_2
import app.popup2.BaseViewModel
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.presentation.MnemonicConfigurationType

/**
 * @property walletName to be used for creating wallet profile.
 */
class CreateWalletViewModel(
    val walletName: String,
    val repository: WalletRepository,
    mnemonicConfigurationType: MnemonicConfigurationType
) : BaseViewModel() {

    /**
     * Starts empty, not null, before any input.
     */
    var mnemonicInput: String = ""

    val mnemonicConfigurationType = u_2<MnemonicConfigurationType>()
    val isLoading = u_2<Boolean>()
    val isValid = u_2<Boolean>()
    val events = u_2<ValidateEvent>()

    init {
        // this. selects the property; the bare name is the constructor parameter it shadows.
        this.mnemonicConfigurationType.postValue(mnemonicConfigurationType)
        isLoading.postValue(false)
        isValid.postValue(false)
    }
}
