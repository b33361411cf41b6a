package app.tasks

import app.repository.SurveyRepository
import app.repository.SurveyTimerRefreshJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The survey refresh timer's task: runs the timer job, which queues the next run and refreshes
 * the surveys. On the main thread, where the refresh sets the survey list. The kind only tells
 * the timers that post it apart (1 is the surveys').
 */
class RefreshTask(
    private val surveyRepository: SurveyRepository,
    private val state: SurveyRepository.RefreshState,
    private val kind: Int,
) : Runnable {
    override fun run() {
        GlobalScope.launch(Dispatchers.Main) {
            SurveyTimerRefreshJob(surveyRepository, state).run()
        }
    }
}
