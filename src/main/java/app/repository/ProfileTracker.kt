package app.repository

import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

/**
 * The home balances request that goes with a timer run: loads every wallet's balance, then frees
 * the repository's watchJob slot.
 */
class ProfileTracker(
    private val balanceRepository: BalanceRepository,
) {
    suspend fun beginMonitoring() {
        val job = coroutineContext[Job]
        try {
            balanceRepository.loadHomeBalances()
        } finally {
            synchronized(balanceRepository.refreshState) {
                if (balanceRepository.refreshState.watchJob === job) {
                    balanceRepository.refreshState.watchJob = null
                }
            }
        }
    }
}
