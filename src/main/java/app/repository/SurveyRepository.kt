/*
 * Keeps the rewards user's survey list and onboarding survey in LiveData, and uses WalletService
 * to fetch one survey, list surveys and submit answers. User id changes arrive through the
 * uploadUserId observer, which resets RefreshState and starts a refresh job. refreshSurveys moves
 * RefreshState through idle, refreshing, success or failed while holding a lock on that object.
 * Periodic refreshes are RefreshTask callbacks on a main-looper Handler, and every shown
 * scheduling path clears the handler before posting. Network results are applied only if the user
 * id still matches the one captured before the call.
 */
package app.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import api.WalletService
import app.logging.DistinctLiveData
import app.logging.Millis
import app.logging.RemoteLog
import app.tasks.RefreshTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.await

import com.zalnera.wallace.data.model.Question
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.Survey
import com.zalnera.wallace.data.model.SurveyId
import com.zalnera.wallace.data.model.SurveyItem
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import com.zalnera.wallace.utils.Keys

import java.util.Locale
import java.util.concurrent.TimeUnit

class SurveyRepository(val locationUpdateControl: LocationUpdateControl,
                       private val mainDataSource: WalletService,
                       private val rewardsRepository: RewardsRepository) :
    Observer<RewardsUserId> {
    /**
     * Shared status and lock: this class reads and writes refreshState and rewardsUserId only
     * inside synchronized on this object, and its handler runs posted RefreshTasks on the main
     * looper.
     */
    class RefreshState {
        var refreshState = STATE_IDLE
        var rewardsUserId: RewardsUserId = RewardsUserId.EMPTY
        val handler = Handler(Looper.getMainLooper())
        var lastRefreshTime = 0L
    }

    /**
     * Number of outstanding refresh requests: ScheduleRefreshAction posts a refresh only when it
     * goes from 0 to 1, and CancelRefreshAction clears the handler when it goes from 1 to 0.
     */
    var pendingRefreshCount = 0

    val logger = RemoteLog()
    private val proSurveysKey = Keys.proSurveysKey()
    internal val surveyLiveData = DistinctLiveData<Survey?>(null)
    val surveyLiveDataReadOnly = surveyLiveData
    private val loadingLiveData = DistinctLiveData(false)
    private val surveyItemsLiveData = DistinctLiveData<List<SurveyItem>>(emptyList())
    val surveyItemsReadOnly = surveyItemsLiveData

    val refreshState = RefreshState()

    companion object {
        // One hour, or 3,600,000 ms, used as the delay before the next refresh when no interval is
        // given.
        val REFRESH_INTERVAL_MS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)

        private val ONBOARD_SURVEY_ID = SurveyId.from("4919bbfddcba44bf923a848f15d0bf6e")!!

        // Unless forced, refreshSurveys runs only from IDLE or REFRESHING_FAILED; REFRESHING and
        // REFRESHING_SUCCESS stop calls that are not forced.
        private const val STATE_IDLE = 1
        private const val STATE_REFRESHING = 2
        private const val STATE_REFRESHING_FAILED = 3
        private const val STATE_REFRESHING_SUCCESS = 4
    }


    init {
        // observeForever must be called on the main thread, so registration is dispatched there;
        // from then on every user id change reaches onChanged.
        GlobalScope.launch(Dispatchers.Main) {
            locationUpdateControl.uploadUserId.observeForever(this@SurveyRepository)
        }
    }

    /**
     * Returns success at once if a survey is already held; otherwise it loads the onboarding
     * survey, stores it, and clears the loading flag whether the load succeeds or fails.
     */
    suspend fun fetchOnboardSurvey(): WResult<Boolean> {
        return safeCall(logger, "SurveyRepository", "getSurveyOnboard") {
            if (surveyLiveData.value != null) {
                WSuccess(true)
            } else {
                loadingLiveData.value = true
                when (val r = getAsyncSurvey(ONBOARD_SURVEY_ID)) {
                    is WSuccess -> {
                        loadingLiveData.value = false
                        surveyLiveData.value = r.data
                        WSuccess(true)
                    }
                    is WError ->{
                        loadingLiveData.value = false
                        WError(r.throwable)
                    }
                }
            }
        }
    }

    suspend fun getAsyncSurvey(surveyId: SurveyId): WResult<Survey> {
        return try {
            val locale = Locale.getDefault()
            val survey = mainDataSource.getSurvey(
                surveyKey = proSurveysKey,
                surveyId = surveyId.value,
                language = locale.toString()
            ).await()
            WSuccess(survey)
        } catch (e: Exception) {
            logger.logError("SurveyRepository", "failed to fetch '$surveyId'", e)
            WError(e)
        }
    }

    fun scheduleRefresh(state: RefreshState, interval: Millis?) {
        // System.nanoTime is a monotonic clock, so this value compares only with other
        // nanoTime-based stamps, such as the one in ScheduleRefreshAction.
        state.lastRefreshTime = TimeUnit.MILLISECONDS.convert(
            System.nanoTime(),
            TimeUnit.NANOSECONDS
        )
        state.handler.removeCallbacksAndMessages(null)
        state.handler.postDelayed(
            RefreshTask(this, state, 1),
            interval?.value ?: REFRESH_INTERVAL_MS
        )
    }

    suspend fun refreshSurveys(force: Boolean) {
        // 1. Initialisation
        val rewardsUserId = synchronized(refreshState) {
        if (!refreshState.rewardsUserId.isEmpty()){
                if (force ||
                    refreshState.refreshState == STATE_IDLE ||
                    refreshState.refreshState == STATE_REFRESHING_FAILED) {
                    refreshState.refreshState = STATE_REFRESHING
                    refreshState.rewardsUserId
                } else {
                    logger.logInfo(
                        "SurveyRepository",
                        "Not refreshing surveys due to state ${describeState(refreshState.refreshState)}"
                    )
                    null
                }
            } else {
                // With no user id there is nothing to list, so the list is emptied and the state
                // goes back to IDLE.
                surveyItemsLiveData.value = emptyList()
                refreshState.refreshState = STATE_IDLE
                null
            }
        } ?: return

        try {
            val locale = Locale.getDefault()
            val surveys = mainDataSource.getSurveys(
                surveyKey = proSurveysKey,
                userId = rewardsUserId.value,
                language = locale.toString()
            ).await()
            logger.logInfo("SurveyRepository", "Server returned $surveys")

            synchronized(refreshState) {
                // onChanged may have switched users during the network call; results for an old id
                // are dropped, and the state that onChanged set is left as it is.
                if (refreshState.rewardsUserId == rewardsUserId) {
                    // A success schedules the next periodic refresh one REFRESH_INTERVAL_MS later.
                    scheduleRefresh(refreshState, null)

                    val filteredSurveyItems = surveys.mapNotNull { it.toDomain() }
                    surveyItemsLiveData.value = filteredSurveyItems
                    refreshState.refreshState = STATE_REFRESHING_SUCCESS
                }
            }
            // Returning here keeps a success from reaching the failure marking below.
            return
        }  catch (e: Exception) {
            logger.logWarning("SurveyRepository", "Failed call", e)
        }

        // 3. Update internal state
        synchronized(refreshState) {
            // Failure is marked only for the same user, so the next call that is not forced can
            // retry.
            if (refreshState.rewardsUserId == rewardsUserId) {
                refreshState.refreshState = STATE_REFRESHING_FAILED
            }
        }
    }

    /**
     * Sets the onboarding survey the rewards onboarding shows; null once it has been answered.
     */
    fun setSurveyBar(survey: Survey?) {
        surveyLiveData.postValue(survey)
    }

    fun removeSurvey(surveyId: SurveyId) {
        // postValue lets this run from any thread; the new list is the current one minus every
        // item with this id.
        surveyItemsLiveData.postValue(surveyItemsReadOnly
            .value!!
            .filter { it.surveyId != surveyId }
        )
    }

    suspend fun submitSurvey(
        surveyId: SurveyId,
        rewardUserId: RewardsUserId,
        answers: List<Question>
    ): WResult<Unit>{
        // An empty answer list fails at once with a message-less exception and makes no network
        // call.
        if (answers.isEmpty()) {
            return WError(Exception())
        }
        return try {

            val answersListRequest = mutableListOf<AnswerRequest>()

            for (question in answers) {
                // A question with no user answers is sent with an empty answer list.
                val answerRequest = AnswerRequest(question.idQuestion, question.answersByUser?.toList()
                    ?: emptyList()
                )
                answersListRequest.add(answerRequest)
            }

            val body = SubmitSurveyRequest(
                userId = rewardUserId.value,
                answers = answersListRequest
            )

            mainDataSource.submitSurvey(
                surveyKey = proSurveysKey,
                surveyId = surveyId.value,
                payload = body
            ).await()

            logger.logInfo("SurveyRepository", "Sent $surveyId, removing from repository and requesting refresh")
            removeSurvey(surveyId)
            // After 3000 ms on the main thread, the survey and rewards lists are both
            // force-refreshed, bypassing the state check in refreshSurveys.
            GlobalScope.launch(Dispatchers.Main) {
                // Update surveys/rewards
                delay(3000)
                refreshSurveys(true)
                rewardsRepository.refreshRewards(true)
            }
            WSuccess(Unit)
        } catch (e: Exception) {
            logger.logError("SurveyRepository", "failed to submit '$surveyId' of $rewardUserId", e)
            WError(e)
        }
    }

    /**
     * Ignores an unchanged id; a new one resets the state to IDLE and clears the list under the
     * lock, then starts SurveyChangedRefreshJob for it.
     */
    override fun onChanged(rewardsUserId: RewardsUserId) {
        synchronized(refreshState) {
            if (rewardsUserId != refreshState.rewardsUserId) {
                refreshState.rewardsUserId = rewardsUserId
                refreshState.refreshState = STATE_IDLE
                surveyItemsLiveData.postValue(emptyList())
                // On the main thread, where the refresh sets the survey list.
                GlobalScope.launch(Dispatchers.Main) {
                    SurveyChangedRefreshJob(this@SurveyRepository, rewardsUserId).run()
                }
            }
        }
    }
}
