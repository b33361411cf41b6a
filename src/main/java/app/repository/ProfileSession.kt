package app.repository

import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

/**
 * One filtered balance request of the refresh timer: fetches the balances for the snapshotted
 * filters, then frees the repository's balanceJob slot so the next timer run can launch again.
 */
class ProfileSession(
    private val balanceRepository: BalanceRepository,
    private val params: FilterParameters,
) {
    suspend fun start() {
        val job = coroutineContext[Job]
        try {
            balanceRepository.applyFilters(params)
        } finally {
            // Only this session's own slot is freed; a newer job put there meanwhile is kept.
            synchronized(balanceRepository.refreshState) {
                if (balanceRepository.refreshState.balanceJob === job) {
                    balanceRepository.refreshState.balanceJob = null
                }
            }
        }
    }
}
