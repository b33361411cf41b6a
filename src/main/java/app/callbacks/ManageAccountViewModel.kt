package app.callbacks

import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.WalletRepository
import app.wallet.domain.WallaceWalletRetriever

/**
 * The manage-accounts screen's view model, built from four scoped dependencies
 * (AccountViewModelDefinition); the account jobs in this package read its repositories and the
 * wallet retriever. Its lists, events, wallet cache and lifecycle observer come with that screen.
 */
class ManageAccountViewModel(
    val walletRepository: WalletRepository,
    val accountRepository: AccountRepository,
    val balanceRepository: BalanceRepository,
    val walletRetriever: WallaceWalletRetriever,
) : BaseViewModel()

/** The same view model under the name AccountViewModelDefinition builds it by. */
typealias AccountViewModel = ManageAccountViewModel
