/*
 * Holds the wallet-naming screen's state: three validity flags for the UI to observe, an events
 * stream, the last accepted name and the repository used for lookups.
 */
package l5

import androidx.lifecycle.MutableLiveData
import com.zalnera.wallace.data.model.presentation.MethodName
import app.repository.WalletRepository
import app.popup2.BaseViewModel

class NameWalletViewModel(
    val methodName: MethodName,
    val walletRepository: WalletRepository
) : BaseViewModel() {
    val isNameValid: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isNameTaken: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isNameLengthInvalid: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val events: MutableLiveData<RewardsResult> = MutableLiveData<RewardsResult>()
    var walletName: String = ""

    /**
     * Starts every flag at false so observers see a value before any name is typed.
     */
    init {
        isNameValid.value = false
        isNameTaken.value = false
        isNameLengthInvalid.value = false
    }
}
