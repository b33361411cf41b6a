package app.callbacks

import com.zalnera.wallace.data.model.WAccount

internal suspend fun enableDisableAccountCoroutine(viewModel: ManageAccountViewModel, account: WAccount) {
    viewModel.accountRepository.accountDao.updateHidden(account.walletOwnerId, account.accountIndex, account.hidden)
    // The cache is dropped after the write so later reads see the new hidden flag.
    viewModel.walletCache.invalidate()
    viewModel.walletCache.update(null)
}
