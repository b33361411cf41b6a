/*
 * Loads one survey by id on the IO dispatcher and writes the outcome into the view model. On
 * success it stores the survey and clears the loading flag. On failure it clears the loading flag
 * and posts an error event carrying the throwable.
 */
package app.filter

import com.zalnera.wallace.data.model.SurveyId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchSurvey(
    private val viewModel: SurveyViewModel,
    private val surveyId: String
) {
    suspend operator fun invoke() {
        val async = withContext(Dispatchers.IO) {
            // The !! throws if SurveyId.from returns null for this string.
            viewModel.surveyRepository.getAsyncSurvey(SurveyId.from(surveyId)!!)
        }

        when {
            async is WSuccess -> {
                viewModel.survey.value = async.data
                viewModel.isLoading.value = false
            }

            async is WError -> {
                viewModel.isLoading.value = false
                viewModel.events.value = WalletEvent2.WithErrorEvent(async.throwable)
            }
        }
    }
}
