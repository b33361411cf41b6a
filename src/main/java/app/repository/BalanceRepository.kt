/*
 * Keeps the wallet tab's coin balances and activity, and the home screen's per-wallet totals, in
 * two DistinctLiveData holders that the UI observes. applyFilters builds a balance request from
 * the wallet's accounts and enabled currencies, then posts a sorted, searched BalanceInfo.
 * loadHomeBalances does the same for every wallet and posts a BalanceHomeInfo. A main-looper
 * Handler in RefreshState runs these fetches on a timer, and lastRefreshTime sets how long it
 * waits. Lifecycle watchdogs count watchers: the first watcher starts the timer and the last one
 * stops it. A change of main wallet clears everything and refreshes only while someone is
 * watching.
 */
package app.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import api.CosmosService
import base.BaseState
import app.logging.Analytics
import app.logging.DistinctLiveData
import app.logging.Logger2
import app.logging.Millis
import app.logging.RemoteLog
import concurrency.suspendCheckpoint
import app.location.AppExecutor
import app.wallet.domain.WallaceWalletRetriever
import com.zalnera.wallace.data.model.AssetType
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WGlobalCurrency
import com.zalnera.wallace.data.model.WGlobalCurrencyBalance
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.data.model.WTransaction
import com.zalnera.wallace.data.model.WalletBalance
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.WalletAddressBalanceRequest
import com.zalnera.wallace.data.model.request.WalletBalanceRequest
import com.zalnera.wallace.data.model.request.WalletHomeBalancesRequest
import com.zalnera.wallace.data.model.request.WalletHomeRequest
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.data.model.response.WalletHomeBalance
import com.zalnera.wallace.data.model.response.WalletsHomeResponse
import com.zalnera.wallace.data.repositories.BaseLiveWatchdog
import kotlinx.coroutines.Job
import java.math.BigInteger
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class BalanceRepository(
    private val walletRepository: WalletRepository,
    private val currencyRepository: CurrencyRepository,
    private val transactionRepository: TransactionStore,
    private val networkRepository: NetworkRepository,
    private val retrieveWallaceWalletUseCase: WallaceWalletRetriever,
    private val cosmosDataSource: CosmosService,
    private val appExecutor: AppExecutor
) {
    /**
     * Refresh bookkeeping that the timer and fetch code share, using the object itself as the
     * lock; lastRefreshTime holds milliseconds from System.nanoTime, so it is only comparable with
     * other nanoTime readings.
     */
    class RefreshState: BaseState() {
        var balanceJob: Job? = null
        var watchJob: Job? = null
        var selectedNetwork: WNetwork? = null
        var lastRefreshTime: Long = 0L
        /**
         * Bound to the main looper, so every posted refresh runs on the main thread.
         */
        val handler = Handler(Looper.getMainLooper())
        var selectedAccounts: List<WAccount> = java.util.ArrayList()
    }

    /**
     * The first four options order coins and the last two order activity; see ASSET_SORT_OPTIONS
     * and ACTIVITY_SORT_OPTIONS.
     */
    enum class SortOption {
        ALPHABETIC,
        COIN_VALUE,
        HOLD_VALUE,
        TWENTY_FOUR_HOUR_CHANGE,
        RECENT_FIRST,
        RECENT_LAST;
    }

    // The merged Java callbacks read these as fields.
    data class BalanceInfo(
        @JvmField val isBackDown: Boolean,
        @JvmField val isWorking: Boolean,
        @JvmField val currencies: List<WGlobalCurrencyBalance>,
        @JvmField val downCurrencies: List<WGlobalCurrency>,
        @JvmField val activityTransactions: List<WTransaction>,
        @JvmField val filteredCurrenciesBySearch: List<WGlobalCurrencyBalance>,
        @JvmField val filteredActivityBySearch: List<WTransaction>,
        @JvmField val filteredSearchText: String,
        @JvmField val activeFilterNetworkOrAccount: Boolean,
        @JvmField val currentAsset: AssetType,
        val currentSortBy: SortOption,
        @JvmField val lastKnownBalance: String,
    ) {
        companion object COMPANION {
            /**
             * The starting and reset value: nothing loading, no data, no search text, coins tab,
             * sorted by HOLD_VALUE.
             */
            val EMPTY = BalanceInfo(
                false, false,
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(), emptyList(), "",
                false,
                AssetType.COINS,
                SortOption.HOLD_VALUE,
                "$ --")

            val ASSET_SORT_OPTIONS = listOf(
                SortOption.ALPHABETIC,
                SortOption.COIN_VALUE,
                SortOption.HOLD_VALUE,
                SortOption.TWENTY_FOUR_HOUR_CHANGE
            )
            val ACTIVITY_SORT_OPTIONS = listOf(
                SortOption.RECENT_FIRST,
                SortOption.RECENT_LAST
            )
        }
    }

    // Unmangled accessors for the merged Java callbacks (heatmap CallbackDispatcher kind 0).
    @get:JvmName("getWalletId")
    @set:JvmName("setWalletId")
    var walletId: WalletId? = null
    /**
     * Starts at EMPTY and is never set to null, which the value!! reads throughout the class
     * depend on.
     */
    val balanceInfo = DistinctLiveData<BalanceInfo>(BalanceInfo.EMPTY)
    /**
     * The same object as balanceInfo, not a copy.
     */
    val balanceInfoReadOnly = balanceInfo

    // The merged Java callbacks read these as fields.
    data class BalanceHomeInfo(
        @JvmField val isBackDown: Boolean,
        @JvmField val isWorking: Boolean,
        @JvmField val totalFiatBalance: String,
        @JvmField val walletsBalances: List<WalletHomeBalance>,
    ) {
        companion object COMPANION {
            /**
             * Unlike BalanceInfo.EMPTY, starts with isWorking true, so the home screen shows
             * loading until the first result arrives.
             */
            val EMPTY= BalanceHomeInfo(
                false, true,
                "",
                emptyList()
            )
        }
    }

    val balanceHome = DistinctLiveData<BalanceHomeInfo>(BalanceHomeInfo.EMPTY)
    val balanceHomeReadOnly = balanceHome

    val accountsFilter = MutableLiveData<List<WAccount>>(java.util.ArrayList())
    val networkFilter = DistinctLiveData<WNetwork?>(null)
    val networkFilterReadOnly = networkFilter
    val sortOption = DistinctLiveData<SortOption?>(null)
    val sortOptionReadOnly = sortOption


    @JvmField
    val logger: Logger2 = RemoteLog()
    val refreshState = RefreshState()

    init {
        // Registered for the repository's whole lifetime; every main-wallet emission sets walletId
        // first and then clears, so any refresh that clearBalances starts reads the new id.
        walletRepository.mainWalletId.observeForever { walletId = it; clearBalances() }
    }

    /**
     * Marks the wallet state as working, requests balances for the unfiltered accounts and the
     * enabled currencies, then posts one of three results. Success with no coins gives EMPTY,
     * success with coins gives sorted and searched data, and WError gives the back-down state. Any
     * other result posts nothing, so isWorking stays true.
     */
    suspend fun applyFilters(filters: FilterParameters) {
        suspendCheckpoint()
        balanceInfo.postValue(balanceInfo.value!!.copy(isWorking = true))

        val walletRequest = WalletBalanceRequest()
        // With no network filter, the field is sent as an empty string.
        walletRequest.activeNetworkFilter = filters.networkFilter?.network ?: ""

        val wallet = retrieveWallaceWalletUseCase.retrieveWallet()
        // If no wallet is found, the request is sent with no addresses set.
        if (wallet != null) {
            val selectedAddresses: MutableList<WalletAddressBalanceRequest> = ArrayList()

            // Accounts listed in the filter are left out of the request.
            wallet.listAccount.forEach { account ->
                val isSelected = filters.accountFilter.any { filterAccount -> filterAccount.accountIndex == account.accountIndex }

                if (!isSelected) {
                    // Each address of a kept account becomes one request entry: value, network
                    // name and network type.
                    account.addresses.forEach { address ->
                        selectedAddresses.add(
                            WalletAddressBalanceRequest(
                                address.value,
                                address.network.network,
                                address.network.networkType.toString()
                            )
                        )
                    }
                }
            }

            walletRequest.addresses = selectedAddresses
        }

        // The coins shown in the coin selector: a hidden coin is left out of the list and the total.
        val idWallaces = currencyRepository.retrieveAllEnabledGlobalCurrencies()
        // Every enabled currency's idWallace goes into the request as a string.
        walletRequest.idWallaceList = idWallaces.map { it.idWallace.toString() }

        val result = walletRepository.getAsyncWalletBalances(walletRequest)

        if (result is WSuccess<WalletBalance>) {
            // An empty list posts EMPTY, which also clears the search text and resets the sort to
            // HOLD_VALUE.
            if (result.data.globalCurrenciesBalance.isEmpty()) {
                Analytics.events.logEvent("WALLET_EMPTY_VIEW", null)

                suspendCheckpoint()
                synchronized(refreshState) {
                    // Recorded under the lock because startRefreshTimer reads it to work out the
                    // next delay.
                    refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
                }

                balanceInfo.postValue(BalanceInfo.EMPTY)
            } else {
                // Copies payment cards from the locally known currency with the same symbol; a
                // symbol with no local match keeps its own list.
                result.data.globalCurrenciesBalance.forEach { balance ->
                    val currency = currencyRepository.getWGlobalCurrency(balance.globalCurrencySymbol)
                    if (currency != null) {
                        balance.paymentCardList = currency.paymentCard
                    }
                }

                suspendCheckpoint()
                synchronized(refreshState) {
                    refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
                }

                // Starting from the current value keeps the search text, asset tab, sort and
                // filter flag across refreshes.
                val oldInfo = balanceInfo.value!!

                // searched() with no argument applies the current search text again to the new
                // coin list, so the filtered list matches the fresh data.
                val newInfo = oldInfo.copy(
                    isBackDown = false,
                    isWorking = false,
                    currencies = result.data.globalCurrenciesBalance.sortCurrencies(),
                    downCurrencies = emptyList(),
                    activityTransactions = transactionRepository.transactionDao.getDevices(walletId!!.value.toInt()).map {
                        WTransaction(it)
                    }.sortTransactions(),
                    lastKnownBalance = result.data.aggregatedFiatBalance
                ).searched()

                balanceInfo.postValue(newInfo)
            }
        } else if (result is WError) {
            Analytics.events.logEvent("WALLET_BALMAN_DOWN", null)
            suspendCheckpoint()

            // Every enabled currency is listed as down, with no coin balances.
            val newInfo = retrieveBackDownData()

            suspendCheckpoint()
            synchronized(refreshState) {
                refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
            }
            balanceInfo.postValue(newInfo)
        }
    }

    /**
     * Builds one home request that covers all wallets, with each wallet's addresses, every known
     * network and the enabled currencies. Posts server totals on success, or per-wallet "--"
     * placeholders when the result is empty or an error.
     */
    suspend fun loadHomeBalances() {
        suspendCheckpoint()
        balanceHome.postValue(balanceHome.value!!.copy(isWorking = true))

        val walletsHomeRequest = WalletHomeBalancesRequest()
        val walletBalances = ArrayList<WalletHomeBalance>()

        val idWallaces = currencyRepository.retrieveAllEnabledGlobalCurrencies()
        walletsHomeRequest.idWallaceList = idWallaces.map { it.idWallace.toString() }

        val networks = networkRepository.retrieveAllWNetworks()
        walletsHomeRequest.networks = networks.map { it.network }

        val wallets = walletRepository.getAllWallets()
        for (wallet in wallets) {
            // The false argument is passed as is for every wallet on the home screen.
            val wWallet =
                retrieveWallaceWalletUseCase.retrieveWallet(WalletId(wallet.id), false)
            if (wWallet != null) {
                // A LinkedHashSet drops repeated addresses and keeps their first-seen order; for
                // example, accounts giving [a, b] and [b, c] send [a, b, c].
                val addresses = LinkedHashSet<String>()

                for (account in wWallet.listAccount) {
                    for (address in account.addresses) {
                        addresses.add(address.value)
                    }
                }

                walletsHomeRequest.wallets.add(
                    WalletHomeRequest(
                        wWallet.name,
                        addresses.toList()
                    )
                )
            }

            // Added for every wallet, even when it could not be retrieved, so the empty and error
            // states still list every wallet name.
            walletBalances.add(WalletHomeBalance(wallet.name, "--"))
        }

        val walletsHomeResult = walletRepository.getAsyncWalletHomeBalances(walletsHomeRequest)

        if (walletsHomeResult is WSuccess<WalletsHomeResponse>) {
            if (walletsHomeResult.data.wallets.isEmpty()) {
                Analytics.events.logEvent("WALLET_HOME_EMPTY_VIEW", null)

                suspendCheckpoint()
                synchronized(refreshState) {
                    refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
                }

                // The copy of a null value would post null; value is non-null here because
                // balanceHome starts at EMPTY.
                balanceHome.postValue(
                    balanceHome.value?.copy(
                        isBackDown = false,
                        isWorking = false,
                        totalFiatBalance = "--",
                        walletsBalances = walletBalances
                    )
                )
            } else {
                suspendCheckpoint()
                synchronized(refreshState) {
                    refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
                }

                balanceHome.postValue(
                    balanceHome.value?.copy(
                        isBackDown = false,
                        isWorking = false,
                        totalFiatBalance = walletsHomeResult.data.totalFiatBalance,
                        walletsBalances = walletsHomeResult.data.wallets
                    )
                )
            }
        } else if (walletsHomeResult is WError) {
            Analytics.events.logEvent("WALLET_HOME_BALMAN_DOWN", null)

            suspendCheckpoint()
            synchronized(refreshState) {
                refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
            }

            balanceHome.postValue(
                balanceHome.value?.copy(
                    isBackDown = true,
                    isWorking = false,
                    totalFiatBalance = "--",
                    walletsBalances = walletBalances
                )
            )
        }
    }

    /**
     * How many watchdogs are active; it is raised and lowered only by the callbacks below.
     */
    private var watcherCount = 0

    /**
     * The first callback runs when the lifecycle becomes active and the second when it stops; with
     * several watchers, only the 0→1 step starts the timer.
     */
    fun createWatchdog(lifecycleOwner: Lifecycle): BaseLiveWatchdog {
        return BaseLiveWatchdog(lifecycleOwner, {
            watcherCount++
            if (watcherCount == 1) {
                startRefreshTimer(REFRESH_INTERVAL_MS)
            }

            Unit
        }, {
            // Postfix decrement, so oldWatcherCount holds the value before the decrement. Going
            // 1→0 makes the two sides true and false, so the timer is cancelled, while 2→1 leaves
            // it running. A decrement below zero also cancels before the throw.
            val oldWatcherCount = watcherCount--
            if ((oldWatcherCount != 0) != (watcherCount != 0)) {
                cancelRefreshTimer()
            }
            if(watcherCount < 0) {
                throw IllegalStateException("Can't be negative!")
            }
        })
    }

    @JvmField
    var isRefreshing = false

    /**
     * Works out filteredActivityBySearch from the full activity list. It keeps transactions on the
     * selected network whose symbol contains the search text, then drops those sent from any
     * selected account's address. For example, with network X, text "ab" and one selected account,
     * only X transactions with "ab" in the symbol and an addressFrom outside that account remain.
     */
    fun applyFilterState(state: RefreshState) {
        val parentInfo = balanceInfo.value

        // Filtering starts from the full activity list, so any earlier search result in
        // filteredActivityBySearch is replaced. The network and the search text narrow it.
        var filteredTransactions = parentInfo?.activityTransactions

        if(parentInfo != null && filteredTransactions != null) {
            filteredTransactions = filteredTransactions.filter { transaction ->
                if (state.selectedNetwork != null) transaction.network == state.selectedNetwork?.network else true
            }.filter { it.symbol.contains(parentInfo.filteredSearchText, ignoreCase = true) }
        }

        // An empty account selection skips this step, so no transactions are dropped by account.
        if (state.selectedAccounts.isNotEmpty()) {
            val addresses = LinkedHashSet<String>()

            state.selectedAccounts.forEach { wAccount ->
                wAccount.addresses.forEach { address -> addresses.add(address.value) }
            }

            filteredTransactions = filteredTransactions?.filter { transaction ->
                !addresses.contains(transaction.addressFrom)
            }
        }

        val oldInfo = balanceInfo.value!!

        // The flag is true when a network or at least one account is selected, whatever the search
        // text is.
        balanceInfo.postValue(oldInfo.copy(
            activeFilterNetworkOrAccount = state.selectedNetwork != null || state.selectedAccounts.size > 0,
            filteredActivityBySearch = filteredTransactions ?: emptyList()
        ))
    }

    // The wallet tab's search field: the coins and the activity whose symbol (or coin name) holds
    // the text.
    fun search(text: String) {
        // setValue runs before applyFilterState, so applyFilterState reads the new
        // filteredSearchText when it builds the activity list; like any LiveData setValue, this
        // must be called on the main thread.
        balanceInfo.value = balanceInfo.value!!.searched(text)
        applyFilterState(refreshState)
    }

    /**
     * Matches against "SYMBOL Name" with case ignored; for example, "alpha" and "bc" both match
     * symbol ABC, name Alpha. With the default argument, the current search is applied again.
     */
    private fun BalanceInfo.searched(text: String = filteredSearchText) = copy(filteredSearchText = text,
        filteredCurrenciesBySearch = currencies.filter { "${it.globalCurrencySymbol} ${it.globalCurrencyName}".contains(text, ignoreCase = true) })

    /**
     * Resets the timer, jobs, selections, filters and wallet data; uses setValue, so it must run
     * on the main thread, which observeForever also uses. It refreshes at once only while someone
     * is watching.
     */
    fun clearBalances() {
        logger.logInfo("BalanceRepository", "Clearing\u2026")

        synchronized(refreshState) {
            cancelRefreshTimer()

            // A zero lastRefreshTime makes the next timer start fire with no wait, because the
            // computed delay turns negative and is clamped to zero.
            refreshState.lastRefreshTime = 0
            refreshState.balanceJob?.cancel()
            refreshState.balanceJob = null
            refreshState.watchJob?.cancel()
            refreshState.watchJob = null
            refreshState.selectedAccounts = ArrayList()
            refreshState.selectedNetwork = null
        }

        accountsFilter.setValue(java.util.ArrayList())
        networkFilter.setValue(null)
        sortOption.setValue(null)
        balanceInfo.setValue(BalanceInfo.EMPTY)

        if(watcherCount > 0) {
            refreshNow(null)
        }
    }

    /**
     * Returns the current wallet's accounts for the filter picker, or an empty list when there is
     * no wallet or it has no account list.
     */
    suspend fun generateAccountsFilterList(): List<WAccount> {
        val wallet = retrieveWallaceWalletUseCase.retrieveWallet()
        if (wallet != null) {
            synchronized(refreshState) {
                if (refreshState.selectedAccounts.isEmpty()) {
                    refreshState.selectedAccounts = ArrayList()
                }
            }

            wallet.listAccount?.let { return it }
        }

        return emptyList()
    }

    /**
     * Stops any pending timer and jobs, marks both screens as working, then schedules a fetch. The
     * delay is measured from lastRefreshTime: for example, with the 5 s default and the last
     * refresh 2 s ago, it fires in 3 s, and after a reset it fires at once.
     */
    fun refreshNow(l: Millis?) {
        synchronized(refreshState) {
            cancelRefreshTimer()

            refreshState.balanceJob?.cancel()
            refreshState.balanceJob = null
            refreshState.watchJob?.cancel()
            refreshState.watchJob = null

            run {
                val oldInfo = balanceInfo.value!!
                balanceInfo.postValue(oldInfo.copy(isWorking = true))
            }

            run {
                val oldInfo = balanceHome.value!!
                balanceHome.postValue(oldInfo.copy(isWorking = true))
            }
        }

        val l2 = l
        if(l2 != null) {
            startRefreshTimer(l2.value)
        }
        else {
            startRefreshTimer(RETRY_DELAY_MS)
        }
    }

    /**
     * Replaces anything pending on the given state's handler with a single requestRefresh after
     * the given delay, or 60 s by default.
     */
    fun scheduleRefresh(state: RefreshState, l: Millis?) {
        val l2 = l
        state.handler.removeCallbacksAndMessages(null)

        val delay = if (l2 != null) l2.value else REFRESH_INTERVAL_MS
        state.handler.postDelayed({
            requestRefresh()
        }, delay)
    }

    /**
     * Hops to the main thread before reading watcherCount. With no watchers, it only zeroes
     * lastRefreshTime, so the first watcher's timer start then fetches at once instead of waiting
     * a full interval.
     */
    fun requestRefresh() {
        appExecutor.runOnMainThread {
            if(watcherCount > 0) {
                logger.logInfo("BalanceRepository", "Refreshing balances immedately because somebody is watching us")
                refreshNow(null)
            }
            else {
                logger.logInfo("BalanceRepository", "Not refreshing immediately, queuing balance refresh for later")

                synchronized(refreshState) {
                    refreshState.lastRefreshTime = 0
                }
            }
        }
    }

    /**
     * Looks up the entry for the given denomination in the address's balances. A missing
     * denomination or amount gives zero, and any exception during the fetch or parse also returns
     * WSuccess of zero, never an error.
     */
    suspend fun getCosmosSdkBalance(address: String, denom: String): WResult<BigInteger> {
        var balance = BigInteger.ZERO

        try {
            val cosmosBalances = cosmosDataSource.getBalances(address).await()

            val srcBalance = cosmosBalances.balances.find { it.denom == denom }
            balance = srcBalance?.amount?.toBigInteger() ?: BigInteger.ZERO

            return WSuccess(balance)
        } catch (ignored: Exception) {}

        return WSuccess(BigInteger.ZERO)
    }

    /**
     * The state shown when the balance service returns WError: isBackDown true, every enabled
     * currency in downCurrencies, and search and sort reset to the EMPTY defaults.
     */
    suspend fun retrieveBackDownData(): BalanceInfo {
        return BalanceInfo(
            true,
            false,
            emptyList(),
            currencyRepository.retrieveAllEnabledGlobalCurrencies(),
            emptyList(),
            emptyList(),
            emptyList(),
            "",
            false,
            AssetType.COINS,
            SortOption.HOLD_VALUE,
            "$ --"
        )
    }

    /**
     * Reads the current sort when called; coin sort options fall to the default branch, which,
     * like RECENT_FIRST, puts the newest first.
     */
    fun List<WTransaction>.sortTransactions() = when (balanceInfo.value!!.currentSortBy) {
        SortOption.RECENT_FIRST -> {
            sortedWith(NewestFirstComparator())
        }
        SortOption.RECENT_LAST -> {
            sortedWith(OldestFirstComparator())
        }
        else -> sortedWith(TimestampDescComparator())
    }

    /**
     * Activity sort options fall to the default branch, which orders by fiat price from highest to
     * lowest.
     */
    fun List<WGlobalCurrencyBalance>.sortCurrencies() = when (balanceInfo.value!!.currentSortBy) {
        SortOption.ALPHABETIC -> {
            sortedWith(CurrencySymbolComparator())
        }
        SortOption.COIN_VALUE -> {
            sortedWith(FiatPriceDescComparator())
        }
        SortOption.HOLD_VALUE -> {
            sortedWith(FiatBalanceDescComparator())
        }
        SortOption.TWENTY_FOUR_HOUR_CHANGE -> {
            sortedWith(PriceChangeDescComparator())
        }
        else -> {
            sortedWith(FiatPriceRankComparator())
        }
    }

    /**
     * Waits whatever is left of l since the last refresh, clamped at zero. For example, a refresh
     * at 100000 ms, l = 60000 and now = 130000 give a 30000 ms wait. Any earlier posted callback
     * on the handler is removed first, so only one timer is pending.
     */
    fun startRefreshTimer(l: Long) {
        synchronized(refreshState) {
            val timerValue = maxOf(refreshState.lastRefreshTime + l - TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS), 0)

            logger.logInfo("BalanceRepository", "started refresh timer with ${Millis.describe(timerValue)} ms as target value")

            refreshState.handler.removeCallbacksAndMessages(null)
            // The timer's run fetches: the job launches applyFilters and loadHomeBalances and
            // queues the next periodic requestRefresh.
            refreshState.handler.postDelayed({
                BalanceTimerRefreshJob(this, refreshState).run()
            }, timerValue)
        }
    }

    fun cancelRefreshTimer() {
        synchronized(refreshState) {
            refreshState.handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Timestamps that don't parse as Long count as 0, so they sort as the oldest.
     */
    private class OldestFirstComparator : Comparator<WTransaction> {
        override fun compare(o1: WTransaction, o2: WTransaction): Int {
            var l = 0L
            if(o1.timestamp.toLongOrNull() != null) { l = o1.timestamp.toLong() }

            var l2 = 0L
            if(o2.timestamp.toLongOrNull() != null) { l2 = o2.timestamp.toLong() }

            return compareValues(l, l2)
        }
    }

    /**
     * The arguments are compared in reverse, so larger timestamps come first; unparseable
     * timestamps count as 0 and go last.
     */
    private class NewestFirstComparator : Comparator<WTransaction> {
        override fun compare(o1: WTransaction, o2: WTransaction): Int {
            var l = 0L
            if(o1.timestamp.toLongOrNull() != null) { l = o1.timestamp.toLong() }

            var l2 = 0L
            if(o2.timestamp.toLongOrNull() != null) { l2 = o2.timestamp.toLong() }

            return compareValues(l2, l)
        }
    }

    private class TimestampDescComparator : Comparator<WTransaction> {
        override fun compare(a: WTransaction, b: WTransaction): Int {
            var l = 0L
            if(a.timestamp.toLongOrNull() != null) { l = a.timestamp.toLong() }

            var l2 = 0L
            if(b.timestamp.toLongOrNull() != null) { l2 = b.timestamp.toLong() }

            return compareValues(l2, l)
        }
    }

    /**
     * Uses natural String order, which is case-sensitive, so uppercase symbols sort before
     * lowercase ones.
     */
    private class CurrencySymbolComparator : Comparator<WGlobalCurrencyBalance> {
        override fun compare(o1: WGlobalCurrencyBalance, o2: WGlobalCurrencyBalance): Int {
            return compareValues(o1.globalCurrencySymbol, o2.globalCurrencySymbol)
        }
    }

    /**
     * Reversed arguments put the highest fiat price first.
     */
    private class FiatPriceDescComparator : Comparator<WGlobalCurrencyBalance> {
        override fun compare(a: WGlobalCurrencyBalance, b: WGlobalCurrencyBalance): Int {
            return compareValues(b.fiatNumericPrice, a.fiatNumericPrice)
        }
    }

    /**
     * Highest fiat holding first; this is the order for the default HOLD_VALUE sort.
     */
    private class FiatBalanceDescComparator : Comparator<WGlobalCurrencyBalance> {
        override fun compare(a: WGlobalCurrencyBalance, b: WGlobalCurrencyBalance): Int {
            return compareValues(b.fiatNumericBalance, a.fiatNumericBalance)
        }
    }

    /**
     * The largest price change comes first.
     */
    private class PriceChangeDescComparator : Comparator<WGlobalCurrencyBalance> {
        override fun compare(a: WGlobalCurrencyBalance, b: WGlobalCurrencyBalance): Int {
            return compareValues(b.priceNumericChange, a.priceNumericChange)
        }
    }

    /**
     * Used for sort options that have no branch of their own in sortCurrencies; it orders by fiat
     * price, highest first.
     */
    private class FiatPriceRankComparator : Comparator<WGlobalCurrencyBalance> {
        override fun compare(a: WGlobalCurrencyBalance, b: WGlobalCurrencyBalance): Int {
            return compareValues(b.fiatNumericPrice, a.fiatNumericPrice)
        }
    }

    companion object {
        /**
         * 60000 ms between periodic refreshes, and the wait used by the first watcher's timer
         * start.
         */
        val REFRESH_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(60L, TimeUnit.SECONDS)
        /**
         * 5000 ms, the delay refreshNow uses when it is given none.
         */
        val RETRY_DELAY_MS = TimeUnit.MILLISECONDS.convert(5L, TimeUnit.SECONDS)
        val NO_DELAY_MS =  TimeUnit.MILLISECONDS.convert(0L, TimeUnit.SECONDS)
        val DEFAULT_ZERO = 0
    }
}
