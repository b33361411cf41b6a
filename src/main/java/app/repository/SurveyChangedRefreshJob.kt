/*
 * Triggered for a new rewards user id. It logs the id and asks the survey repository to refresh
 * with false.
 */
package app.repository

import com.zalnera.wallace.data.model.RewardsUserId

class SurveyChangedRefreshJob(
    private val surveyRepository: SurveyRepository,
    private val userId: RewardsUserId,
) {
    suspend fun run() {
        surveyRepository.logger.logInfo("SurveyRepository", "New $userId, refreshing from network")
        surveyRepository.refreshSurveys(false)
    }
}
