/*
 * Saves the new account name, then updates the held account and marks the rename as pending.
 */
package app.callbacks

import com.zalnera.wallace.data.model.presentation.ManageWalletAction

internal suspend fun changeAccountNameCoroutine(viewModel: ManageAccountDetailViewModel, accountName: String) {
    viewModel.accountRepository.saveAccountSetting(accountName, viewModel.account.value?.walletOwnerId, viewModel.account.value?.accountIndex)
    // The account copy is posted only after the save returns.
    viewModel.account.postValue(viewModel.account.value?.copy(accountName = accountName))
    viewModel.pendingAction = ManageWalletAction.RECENT_NAME_CHANGE_ACCOUNT
}
