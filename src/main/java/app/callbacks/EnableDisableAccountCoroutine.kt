package app.callbacks

import com.zalnera.wallace.data.model.WAccount

internal suspend fun enableDisableAccountCoroutine(viewModel: ManageAccountViewModel, account: WAccount) {
    viewModel.accountRepository.accountDao.setHidden(account.walletOwnerId.value, account.accountIndex, account.hidden)
    // The balances are reloaded after the write so they leave out, or take in, this account.
    viewModel.balanceRepository.requestRefresh()
}
