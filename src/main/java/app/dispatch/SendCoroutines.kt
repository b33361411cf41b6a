package app.dispatch

import app.data.entity.Transaction
import com.zalnera.wallace.data.model.response.GlobalCurrencyConfigResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import kotlinx.coroutines.delay

/** The send screen's first load: the currency's config, then balances and fees. */
suspend fun GetSendCurrencyConfigCoroutine(viewModel: SendViewModel) = viewModel.loadCurrencyConfig()

/** The selected global currency on each of its networks, priced in USD (balman's send config). */
suspend fun GlobalCurrencyConfigCoroutine(viewModel: SendViewModel): WResult<GlobalCurrencyConfigResponse> =
    when (val result = viewModel.currencyRepository.getSendConfig(viewModel.wGlobalCurrency.idWallace)) {
        is WSuccess -> WSuccess(result.data.currency)
        is WError -> result
    }

/**
 * An automatically priced fee estimate holds for 30 seconds: then it is estimated again, and a
 * valid estimate starts the next wait (as the swap screen's expiry timer does).
 */
suspend fun InitTimerExpiredDataCoroutine(viewModel: SendViewModel) {
    delay(30_000)
    viewModel.calculateFees()
}

/**
 * Keeps a sent transaction in the wallet's history. The send use case leaves its wallet unset, so
 * it is the main wallet's, the one the transaction was sent from.
 */
suspend fun SaveTransactionCoroutine(viewModel: SendViewModel, transaction: Transaction) {
    val wallet = viewModel.retrieveWallaceWalletUseCase.retrieveWallet() ?: return
    transaction.walletId = wallet.id.value.toInt()
    viewModel.transactionRepository.insertTransaction(transaction)
}
