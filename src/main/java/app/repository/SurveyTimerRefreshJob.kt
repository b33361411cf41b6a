/*
 * Handles a survey timer tick. It schedules the next tick first, then refreshes the surveys with
 * true.
 */
package app.repository

class SurveyTimerRefreshJob(
    private val surveyRepository: SurveyRepository,
    private val surveyState: SurveyRepository.RefreshState,
) {
    suspend fun run() {
        surveyRepository.logger.logInfo("SurveyRepository", "Refreshing surveys due to automatic refresh timer")
        surveyRepository.scheduleRefresh(surveyState, null)
        surveyRepository.refreshSurveys(true)
    }
}
