/*
 * Posts the main wallet's name as the title, or null if there is none.
 */
package app.filter

suspend fun retrieveMainWalletNameCoroutine(walletViewModel: WalletViewModel) {
    walletViewModel.mutableTitle.postValue(walletViewModel.walletRepository.getMainWallet()?.name)
}
