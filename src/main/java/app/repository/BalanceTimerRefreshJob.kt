/*
 * Handles one tick of the balance refresh timer. It books the next tick through scheduleRefresh.
 * Then, under a lock on the shared refresh state, it starts a background profile session and a
 * profile tracker on the IO dispatcher, unless an earlier balance job is still recorded.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BalanceTimerRefreshJob(
    private val balanceRepository: BalanceRepository,
    private val balanceState: BalanceRepository.RefreshState,
) {
    fun run() {
        balanceRepository.logger.logInfo("BalanceRepository", "Refreshing rewards due to automatic refresh timer")
        balanceRepository.scheduleRefresh(balanceState, null)
        balanceRepository.logger.logInfo("BalanceRepository", "Refreshing")
        // The lock makes the check and the job assignment one step, so two ticks racing here
        // cannot both launch a balance job. The filter is built inside the lock, so it captures
        // the network and accounts selected at that moment.
        synchronized(balanceRepository.refreshState) {
            if (balanceRepository.refreshState.balanceJob != null) {
                balanceRepository.logger.logInfo("BalanceRepository", "Requested wallet balance but already waiting for previous request")
            } else {
                val params = FilterParameters(
                    networkFilter = balanceRepository.refreshState.selectedNetwork,
                    accountFilter = balanceRepository.refreshState.selectedAccounts
                )
                balanceRepository.logger.logInfo("BalanceRepository", "Launching wallet balance request with $params")
                balanceRepository.refreshState.balanceJob =
                    GlobalScope.launch(Dispatchers.IO) {
                        ProfileSession(balanceRepository, params).start()
                    }
                // The watch job is only considered when a new balance job was just launched. A
                // pending balance job skips both launches.
                if (balanceRepository.refreshState.watchJob != null) {
                    balanceRepository.logger.logInfo("BalanceRepository", "Requested wallet home job balance but already waiting for previous request")
                } else {
                    balanceRepository.refreshState.watchJob =
                        GlobalScope.launch(Dispatchers.IO) {
                            ProfileTracker(balanceRepository).beginMonitoring()
                        }
                }
            }
        }
    }
}
