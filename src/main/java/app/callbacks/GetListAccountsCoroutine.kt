/*
 * Posts the wallet's account list; a null wallet leaves the current list unchanged.
 */
package app.callbacks

import com.zalnera.wallace.data.model.WWallet

internal suspend fun getListAccountsCoroutine(viewModel: ManageAccountViewModel) {
    val realWallet: WWallet? = viewModel.walletRetriever.retrieveWallet(true)
    if (realWallet != null) {
        viewModel.accounts.postValue(realWallet.listAccount)
    }
}
