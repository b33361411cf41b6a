/*
 * Keeps the manage-wallet list for the UI: construction starts a load, and each load reads all
 * wallets from WalletRepository, pairs each with a fiat balance from BalanceRepository's current
 * snapshot and an account count from AccountRepository, appends one add-wallet row, and publishes
 * the result through walletList. Selecting a wallet hands off to OnWalletSelectedCoroutine, which
 * may set action and start another load.
 */
package app.wallet.manage

import androidx.lifecycle.MutableLiveData
import app.data.entity.Wallet
import app.popup2.BaseViewModel
import app.repository.AccountRepository
import app.repository.BalanceRepository
import app.repository.WalletRepository
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.ManageWalletCellType
import com.zalnera.wallace.data.model.presentation.ManageWalletData
import kotlinx.coroutines.launch

class ManageWalletViewModel (
    val walletRepository  : WalletRepository,
    val accountRepository: AccountRepository,
    val balanceRepository: BalanceRepository
) : BaseViewModel() {

    var wallets = mutableListOf<Wallet>()
    val walletList = MutableLiveData<List<ManageWalletData>>()
    /**
     * Nothing in this class posts to events; it is exposed for other callers.
     */
    @JvmField val events = MutableLiveData<ManageWalletEvent>()

    /**
     * Set to RECENT_CHANGE_MAIN by OnWalletSelectedCoroutine before it reloads the list.
     */
    @JvmField var action: ManageWalletAction? = null

    /**
     * Loading starts at construction, so the first walletList value arrives without any call from
     * the UI.
     */
    init {
        retrieveWalletList()
    }

    fun retrieveWalletList() {
        launch {
            // The field gets a fresh list from the repository. The previous list is left as it is:
            // a rebuild still running (the balances arrive while one is) goes through it.
            wallets = walletRepository.getAllWallets().toMutableList()
            val newList = mutableListOf<ManageWalletData>()
            // Balances are matched by wallet name against the current snapshot, read once and not
            // observed; no snapshot or no match gives "", which the adapter shows as "--".
            wallets.forEach { wallet ->
                val stringBalance = balanceRepository.balanceHomeReadOnly.value
                    ?.walletsBalances
                    ?.find { it.name == wallet.name }
                    ?.fiatBalance ?: ""
                newList.add(
                    ManageWalletData(
                        walletId = wallet.id,
                        name = wallet.name,
                        balance = stringBalance,
                        accountsNumber = accountRepository.countAccounts(WalletId(wallet.id)),
                        main = wallet.main,
                        cellType = ManageWalletCellType.NORMAL
                    )
                )
            }
            // Add-wallet row, always last: the ADD_WALLET cell type makes the adapter draw the add
            // cell, and its -1 id and count belong to no stored wallet. Example: two stored
            // wallets give three rows.
            newList.add(
                ManageWalletData(
                    walletId = -1,
                    name = "",
                    balance = "",
                    accountsNumber = -1,
                    main = false,
                    cellType = ManageWalletCellType.ADD_WALLET
                )
            )
            // setValue is only allowed on the main thread, so this coroutine must run there.
            walletList.setValue(newList)
        }
    }

    // A tapped wallet becomes the main one (OnWalletSelectedCoroutine).
    fun onWalletSelected(wallet: ManageWalletData) = launch {
        OnWalletSelectedCoroutine(this@ManageWalletViewModel, wallet)()
    }
}
