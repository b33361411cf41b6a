/*
 * When invoked, logs the new rewards address through the repository's executor, then calls
 * refreshRewards(false) on that same RewardsRepository.
 */
package app.repository

import com.zalnera.wallace.data.model.RewardsAddress

internal class RewardsAddressChangedLambda(
    private val rewardsRepository: RewardsRepository,
    private val address: RewardsAddress
) {
    suspend operator fun invoke() {
        rewardsRepository.executor.logInfo(
            "RewardsRepository",
            "New $address address, refreshing from network"
        )
        rewardsRepository.refreshRewards(false)
    }
}
