package presentation.debug_location

class ResetHeatmapCoroutine(
    private val viewModel : DebugLocationViewModel
) {
    /**
     * Only calls the repository's stale heatmap removal; the saving flag is untouched.
     */
    suspend fun invoke() {
        viewModel.savedLocationRepository.removeStaleHeatmapLocations()
    }
}
