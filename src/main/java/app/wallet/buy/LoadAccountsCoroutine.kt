/*
 * Fetches the wallet through the view model's retriever and posts its accounts; with no wallet,
 * nothing is posted.
 */
package app.wallet.buy

/**
 * Coroutine to load accounts.
 */
internal suspend fun BuyAccountSelectorViewModel.loadAccounts() {
    val wallet = retrieveWallaceWalletUseCase.retrieveWallet()
    wallet?.let {
        (it.listAccount).also { account ->
            accounts.postValue(account)
        }
    }
}
