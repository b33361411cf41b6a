/*
 * Checks a typed wallet name inside the view model's coroutine scope and posts the outcome to its
 * flags.
 */
package l5

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun NameWalletViewModel.onWalletNameChange(name: String) {
    viewModelScope.launch {
        val wallet = walletRepository.getWalletByName(name)
        if (wallet != null) {
            isNameTaken.postValue(true)
            isNameValid.postValue(false)
        }
        else if (!name.isBlank()) {
            // Only names of 3 to 10 characters pass: "ab" sets the length flag, while "Savings" (7
            // characters) is stored as walletName and marked valid.
            if (name.length in 3..10) {
                walletName = name
                isNameValid.postValue(true)
                isNameLengthInvalid.postValue(false)
            }
            else {
                isNameLengthInvalid.postValue(true)
                isNameValid.postValue(false)
            }
        }
        else {
            isNameValid.postValue(false)
        }
    }
}
