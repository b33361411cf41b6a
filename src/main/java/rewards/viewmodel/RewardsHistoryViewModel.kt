package rewards.viewmodel

import androidx.lifecycle.map
import com.zalnera.wallace.data.model.TransactionStatus
import app.location.AppExecutor
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.RewardsRepository
import com.zalnera.wallace.data.model.RewardsClaimHistoryItem
import com.zalnera.wallace.data.repositories.PagedRepository

/**
 * ViewModel responsible for managing the rewards history data and UI state.
 * It handles pagination of rewards claim history items and provides them to the UI.
 *
 * @property rewardsRepository Repository for fetching the rewards data
 * @param appExecutor Application executors for background tasks
 */
class RewardsHistoryViewModel(
    val rewardsRepository: RewardsRepository,
    appExecutor: AppExecutor
    ) : BaseViewModel() {

    /** LiveData containing the current rewards balance information */
    val balanceState = rewardsRepository.rewardsInfo

    /** LiveData for history-related UI events */
    val historyItems = DistinctLiveData<HistoryEvent>()
    /** Read-only view of history item events for the UI layer */
    val historyItemsView = historyItems

    /**
     * Paged repository for loading rewards claim history in chunks
     * Uses the RewardsRepository to fetch the actual data
     */
    val historyRepository = PagedRepository<RewardsClaimHistoryItem>(
        tag = "RewardsHistoryViewModel",
        appExecutor = appExecutor,
        remoteLog = logger,
        fetchPage = { paginationItem -> rewardsRepository.getClaimHistory(paginationItem) }
    )

    /** Paged history data mapped to history items, with the page's state for the list's footer */
    val historyMediator = historyRepository.pagedDataAlias.map { page -> PagedRepository.PagedData(page.items.map { HistoryItem(it) }, page.pagedState) }

    /**
     * Data class representing a single item in the rewards claim history.
     * @property data The raw claim history data item from the API
     * @property status The status of the claim transaction (completed or failed)
     */
    data class HistoryItem(
        val data: RewardsClaimHistoryItem,
        val status: TransactionStatus = if (data.isSuccess) TransactionStatus.SUCCESS else TransactionStatus.ERROR

    ) {
        // The history list reads the claim under this name.
        val claimItem get() = data
    }
}
