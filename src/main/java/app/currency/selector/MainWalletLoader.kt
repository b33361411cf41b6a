package app.currency.selector

internal class MainWalletLoader(
    private val viewModel: GlobalCurrencySelectorViewModel,
) {
    /**
     * Fetches the main wallet through the retriever and hands it to walletLiveData.
     */
    suspend fun load() {
        viewModel.walletLiveData.setValue(viewModel.retrieveWallaceWalletUseCase.retrieveWallet())
    }
}
