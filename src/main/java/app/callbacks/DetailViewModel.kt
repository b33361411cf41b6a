package app.callbacks

import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import app.repository.WalletRepository

/**
 * The import-account screen's view model: the account name the screen passes, and the same
 * repositories as the name-account step (DetailViewModelDefinition builds it from the name and
 * four of them). The screen's own state and events come with that screen.
 */
class DetailViewModel(
    val accountName: String,
    val walletRepository: WalletRepository,
    val accountRepository: AccountRepository,
    networkRepository: NetworkRepository,
    val balanceRepository: BalanceRepository
) : BaseViewModel()
