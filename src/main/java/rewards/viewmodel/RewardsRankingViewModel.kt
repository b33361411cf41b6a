/*
 * Loads and shows the rewards ranking for the global or the weekly scope. loadRankingForScope
 * reads the current scope and shows that scope's cached list when it is non-empty. Otherwise it
 * fetches the list on the IO dispatcher. Each fetch refills its cache but shows the items only if
 * the scope has not changed in the meantime. showRankingItems splits the owner row off the list.
 * The first load runs from init, with GLOBAL as the starting scope.
 */
package rewards.viewmodel

import app.logging.Analytics
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.RewardsRepository
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RankingItem
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import core.base.BaseFlagHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardsRankingViewModel(private val rewardsRepository: RewardsRepository) : BaseViewModel() {

    /**
     * Each scope holds a string resource id, which is exposed through label.
     */
    enum class RankingScope(private val labelRes: Int) {
        GLOBAL(R.string.rewards_ranking_selector_global),
        WEEKLY(R.string.rewards_ranking_selector_weekly);

        val label get() = labelRes
    }

    sealed class RankingViewEvent : BaseFlagHolder() {
        class RankingViewEventDefault : RankingViewEvent()
    }

    private val _events = DistinctLiveData<RankingViewEvent>()
    val eventsView: DistinctLiveData<RankingViewEvent> = _events
    fun sendEvent(event: RankingViewEvent) {
        _events.value = event
    }

    /**
     * Starts at GLOBAL, so the load run from init fetches the global ranking.
     */
    private val _rankingScope = DistinctLiveData(RankingScope.GLOBAL)
    val rankingScopeView: DistinctLiveData<RankingScope> = _rankingScope
    // The screen sets the scope under this name.
    val rankingScope get() = _rankingScope

    private val _rankingItems = DistinctLiveData<List<RankingItem>?>(null)
    val rankingItemsView: DistinctLiveData<List<RankingItem>?> = _rankingItems

    /**
     * Starts true, so the screen shows loading before the first fetch reports.
     */
    private val _loading = DistinctLiveData(true)
    val loadingView: DistinctLiveData<Boolean> = _loading

    private val _ownerItem = DistinctLiveData<RankingItem?>(null)
    val ownerItemView: DistinctLiveData<RankingItem?> = _ownerItem

    private val _weeklyRankingFlag = DistinctLiveData(false)
    val weeklyRankingFlagView: DistinctLiveData<Boolean> = _weeklyRankingFlag

    /**
     * Per-scope caches. An empty cache counts as not loaded, so an empty or failed ranking is
     * fetched again on every load.
     */
    private var globalItems = ArrayList<RankingItem>()
    private var weeklyItems = ArrayList<RankingItem>()

    init {
        loadRankingForScope()
    }

    fun loadRankingForScope() {
        when (_rankingScope.value!!) {
            RankingScope.GLOBAL -> {
                if (globalItems.isNotEmpty()) showRankingItems(globalItems)
                else launch(Dispatchers.IO) { requestRankingGlobal(globalItems) }

                // Logged on every call, whether the list came from the cache or from a fetch.
                Analytics.events.logEvent("REWARDS_OPEN_RANKING_GLOBAL", null)
            }
            RankingScope.WEEKLY -> {
                if (weeklyItems.isNotEmpty()) showRankingItems(weeklyItems)
                else launch(Dispatchers.IO) { requestRankingWeekly(weeklyItems) }

                Analytics.events.logEvent("REWARDS_OPEN_RANKING_WEEK", null)
            }
        }
    }

    /**
     * A last item flagged isOwnerPosition is split off into ownerItem. For example, 11 items ending
     * with the owner give 10 list rows plus the owner row. An empty ranking (a new week) shows an
     * empty list and no owner row.
     */
    fun showRankingItems(items: List<RankingItem>) = items.lastOrNull().let { lastItem ->
        _rankingItems.postValue(if (lastItem?.isOwnerPosition == true) items.subList(0, items.size-1) else items)
        _ownerItem.postValue(if (lastItem?.isOwnerPosition == true) lastItem else null)
    }

    private suspend fun requestRankingGlobal(items: MutableList<RankingItem>) {
        // Set true before each fetch, including repeats after an empty result; both outcomes set
        // it false.
        _loading.postValue(true)
        when (val result = rewardsRepository.getGlobalRanking()) {
            is WSuccess -> result.data.let {
                // The list is cleared and refilled under its own lock, because this runs on an IO
                // thread.
                synchronized(items) {
                    items.clear()
                    items.addAll(it.items)
                }

                _loading.postValue(false)
                // The weekly flag comes only from the global response; the weekly request never
                // updates it.
                _weeklyRankingFlag.postValue(it.isWeeklyRanking)
                // If the user switched to WEEKLY meanwhile, this result stays cached for the next
                // GLOBAL load and is not shown.
                if (_rankingScope.value == RankingScope.GLOBAL) showRankingItems(it.items)
            }
            is WError -> {
                // The cache is left as it was, so the next load for this scope retries the
                // request.
                logger.error("RewardsRankingViewModel", "Ignoring exception", result.throwable)
                if (_rankingScope.value == RankingScope.GLOBAL) showRankingItems(emptyList())
                _loading.postValue(false)
            }
        }
    }

    private suspend fun requestRankingWeekly(items: MutableList<RankingItem>) {
        _loading.postValue(true)
        when (val result = rewardsRepository.getWeeklyRanking()) {
            is WSuccess -> result.data.let {
                synchronized(items) {
                    items.clear()
                    // Unlike the global response, which wraps the rows in items, the weekly
                    // response data is the row list itself.
                    items.addAll(it)
                }

                _loading.postValue(false)
                if (_rankingScope.value == RankingScope.WEEKLY) showRankingItems(it)
            }
            is WError -> {
                logger.error("RewardsRankingViewModel", "Ignoring exception", result.throwable)
                // Clears the rows and owner row only while WEEKLY is selected; a stale failure
                // leaves the global view untouched.
                if (_rankingScope.value == RankingScope.WEEKLY) showRankingItems(emptyList())
                _loading.postValue(false)
            }
        }
    }
}
