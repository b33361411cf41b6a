/*
 * Releases one refresh request from the counter that ScheduleRefreshAction raises, and clears
 * queued refresh callbacks once no request remains.
 */
package app.repository

internal class CancelRefreshAction(private val surveyRepository: SurveyRepository) : () -> Unit {

    override fun invoke() {
        val cancelPending = surveyRepository.pendingRefreshCount != 0
        surveyRepository.pendingRefreshCount--
        val shouldCancel = surveyRepository.pendingRefreshCount != 0
        // Going from 1 to 0 makes the two flags differ, so queued callbacks are removed; going
        // from 2 to 1 leaves both true and clears nothing.
        if (cancelPending != shouldCancel) {
            synchronized(surveyRepository.refreshState) {
                surveyRepository.refreshState.handler
                    .removeCallbacksAndMessages(null)
            }
        }
        if (surveyRepository.pendingRefreshCount < 0) {
            throw IllegalStateException("Can't be negative!")
        }
    }
}
