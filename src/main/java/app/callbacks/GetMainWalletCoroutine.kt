/*
 * Posts whatever the retriever returns, null included, as the main wallet.
 */
package app.callbacks

internal suspend fun getMainWalletCoroutine(viewModel: ManageAccountViewModel) {
    viewModel.mainWallet.postValue(viewModel.walletRetriever.retrieveWallet())
}
