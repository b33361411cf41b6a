/*
 * Backs the filter screen. On creation it seeds empty lists, then fills in the sort options, the
 * stored networks behind a blank all-networks entry, and the account filter list. Each selection
 * handler marks the screen pending and writes the choice into the balance repository. Where the
 * repository's shared refreshState is involved, it is changed under a lock before the filter is
 * applied and a refresh is requested.
 */
package app.filter

import androidx.lifecycle.MutableLiveData
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.BalanceRepository
import app.repository.NetworkRepository
import com.zalnera.wallace.data.model.AssetType
import com.zalnera.wallace.data.model.FilterType
import com.zalnera.wallace.data.model.NetworkType
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WNetwork
import kotlinx.coroutines.launch

class FilterViewModel(
    val balanceRepository: BalanceRepository,
    private val networkRepository: NetworkRepository,
    type: FilterType?
) : BaseViewModel() {

    companion object {
        /**
         * Blank network placed first in the list; onNetworkSelected compares against it by
         * equality and treats it as no network filter.
         */
        val emptyNetwork = WNetwork("", "", NetworkType.Other,"","","", "", emptyList())
    }

    private val mutableAccounts = DistinctLiveData<List<WAccount>>()
    private val mutableNetworks = MutableLiveData<List<WNetwork>>()
    val mutableSort = MutableLiveData<FilterEvent>()

    val accountsSource: DistinctLiveData<List<WAccount>> = mutableAccounts
    val filterType = MutableLiveData<FilterType>()

    val accounts = MutableLiveData<List<BalanceRepository.SortOption>>()

    val accountsView: MutableLiveData<List<BalanceRepository.SortOption>> = accounts
    val networksView: MutableLiveData<List<WNetwork>> = mutableNetworks
    val sortView: MutableLiveData<FilterEvent> = mutableSort

    val accountBalances = balanceRepository.networkFilterReadOnly
    val networkBalances = balanceRepository.accountsFilter
    val assetBalances = balanceRepository.sortOptionReadOnly

    /**
     * Set to true by every selection handler and never reset here, so it records whether the user
     * changed anything.
     */
    var pending: Boolean = false

    init {
        filterType.value = type
        accountsSource.value = emptyList()
        mutableNetworks.value = emptyList()

        launch {
            // COINS gets the asset sort options; any other asset, or a missing balanceInfo, gets
            // the activity options.
            val options = when (balanceRepository.balanceInfo.value?.currentAsset) {
                AssetType.COINS -> BalanceRepository.BalanceInfo.ASSET_SORT_OPTIONS
                else -> BalanceRepository.BalanceInfo.ACTIVITY_SORT_OPTIONS
            }

            accounts.value = options
        }

        launch {
            val network = networkRepository.getStoredNetworks().map { WNetwork(it) }.toMutableList()
            // Index 0 holds the blank entry, so the stored networks appear shifted down by one.
            network.add(0, emptyNetwork)
            mutableNetworks.postValue(network.toList())
        }

        launch {
            mutableAccounts.value = balanceRepository.generateAccountsFilterList()
        }
    }

    /**
     * The wallet re-sorts its lists by the chosen option when this screen returns with a change.
     */
    fun onSortSelected(sortBy: BalanceRepository.SortOption) {
        pending = true
        balanceRepository.sortOption.value = sortBy
        // The !! requires balanceInfo to be set before a sort is picked; the copy changes only
        // currentSortBy.
        balanceRepository.balanceInfo.value = balanceRepository.balanceInfo.value!!.copy(currentSortBy = sortBy)
    }

    /**
     * The blank first entry stands for every network. The next balance request asks for the
     * chosen network only, and the activity list is filtered by it at once.
     */
    fun onNetworkSelected(network: WNetwork?) {
        pending = true
        // Both null and the blank entry become null, meaning every network.
        val selected = network?.takeUnless { it == emptyNetwork }
        // refreshState is shared with the repository, so it is written under its own lock.
        synchronized(balanceRepository.refreshState) {
            balanceRepository.refreshState.selectedNetwork = selected
        }
        balanceRepository.networkFilter.value = selected
        balanceRepository.applyFilterState(balanceRepository.refreshState)
        balanceRepository.refreshNow(null)
    }

    /**
     * A toggled account is left out of the balances (or taken back in), as applyFilters and
     * applyFilterState leave out the accounts of the filter.
     */
    fun onAccountToggled(account: WAccount) {
        pending = true
        val excluded = synchronized(balanceRepository.refreshState) {
            val accounts = balanceRepository.refreshState.selectedAccounts.toMutableList()
            // Toggles by accountIndex: if any entry matched, it is removed; otherwise the account
            // is added. For example, excluded indexes [1,3] with account 3 give [1], and with
            // account 2 give [1,3,2].
            if (!accounts.removeAll { it.accountIndex == account.accountIndex }) accounts.add(account)
            balanceRepository.refreshState.selectedAccounts = accounts
            accounts
        }
        balanceRepository.accountsFilter.value = excluded
        balanceRepository.applyFilterState(balanceRepository.refreshState)
        balanceRepository.refreshNow(null)
    }
}
