/*
 * Holds the state of the mnemonic entry screen: the configuration type passed in, loading and
 * validity flags, and a stream of ValidateEvent results.
 */
package app.wallet.load

import androidx.lifecycle.MutableLiveData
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

    var mnemonicInput: String = ""

    val mnemonicConfigurationType = MutableLiveData<MnemonicConfigurationType>()
    val isLoading = MutableLiveData<Boolean>()
    val isValid = MutableLiveData<Boolean>()
    val events = MutableLiveData<ValidateEvent>()

    init {
        // postValue hands the value to the main thread later, so observers see these starting
        // values only after construction has returned.
        this.mnemonicConfigurationType.postValue(mnemonicConfigurationType)
        isLoading.postValue(false)
        isValid.postValue(false)
    }
}
