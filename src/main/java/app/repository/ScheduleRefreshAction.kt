/*
 * Registers one refresh request, and only on the first outstanding one posts a RefreshTask on the
 * main-looper handler, delayed so it runs no sooner than one interval after lastRefreshTime.
 */
package app.repository

import app.tasks.RefreshTask
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class ScheduleRefreshAction(private val surveyRepository: SurveyRepository) : () -> Unit {

    override fun invoke() {
        val initiallyPending = surveyRepository.pendingRefreshCount != 0
        surveyRepository.pendingRefreshCount++
        if (!initiallyPending) {
            val refreshState = surveyRepository.refreshState
            synchronized(refreshState) {
                val refreshTimeAgo = System.nanoTime()
                val nextRefreshTime = refreshState.lastRefreshTime + SurveyRepository.REFRESH_INTERVAL_MS
                // The wait is what remains of the interval, floored at zero: with the last refresh
                // at 1000 ms, now at 1,000,000 ms and an interval of 3,600,000, it is 3,601,000 −
                // 1,000,000 = 2,601,000 ms.
                val waitTime = max(
                    nextRefreshTime - TimeUnit.MILLISECONDS.convert(
                        refreshTimeAgo,
                        TimeUnit.NANOSECONDS
                    ), 0L
                )
                // The stamp is taken when the task is scheduled, not when it runs, so the next
                // call measures from here.
                refreshState.lastRefreshTime = TimeUnit.MILLISECONDS.convert(
                    System.nanoTime(),
                    TimeUnit.NANOSECONDS
                )
                // Clearing first leaves this task as the only one queued.
                refreshState.handler.removeCallbacksAndMessages(null)
                refreshState.handler.postDelayed(
                    RefreshTask(
                        surveyRepository,
                        refreshState,
                        1
                    ), waitTime

                )
            }
        }
    }

}
