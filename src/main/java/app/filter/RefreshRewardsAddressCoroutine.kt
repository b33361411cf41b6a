/*
 * Refreshes the rewards data through the repository, passing false.
 */
package app.filter

suspend fun refreshRewardsAddressCoroutine(rewardsViewModel: RewardsViewModel) {
    rewardsViewModel.rewardsRepository.refreshRewards(false)
}
