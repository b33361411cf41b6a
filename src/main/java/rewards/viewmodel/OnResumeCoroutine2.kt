package rewards.viewmodel

/**
 * Work run when the heatmap screen resumes.
 *
 * @param viewModel The RewardsHeatmapViewModel that contains the location repository
 */
internal class OnResumeCoroutine2(private val viewModel: RewardsHeatmapViewModel) {
    /**
     * Calls the saved location repository on resume.
     */
    fun run() {
        // This goes through the view model's public repository property. The class keeps no
        // repository reference of its own.
        viewModel.savedLocationRepository.removeStaleHeatmapLocations()
    }
}
