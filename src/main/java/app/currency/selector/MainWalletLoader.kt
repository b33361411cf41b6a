package app.currency.selector

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coin list's reload on a new main wallet, as DispatchingCallback launches it: a suspend block
 * built with the view model (the second argument is the continuation slot of the compiled lambda
 * it was, unused).
 */
internal class MainWalletLoader(
    private val viewModel: GlobalCurrencySelectorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * Fetches the main wallet through the retriever and hands it to walletLiveData.
     */
    suspend fun load() {
        viewModel.walletLiveData.setValue(viewModel.retrieveWallaceWalletUseCase.retrieveWallet())
    }
}
