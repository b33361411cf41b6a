package rewards.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalnera.wallace.data.model.Answer
import com.zalnera.wallace.data.model.Question
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.request.AnswerRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.WError
import app.util.launchWithLoading
import com.zalnera.wallace.data.model.RewardsAlias
import rewards.viewmodel.RewardsOnboardAccountViewModel.RewardsOnboardAccount
import app.popup2.BaseViewModel
import app.logging.DistinctLiveData
import app.repository.SurveyRepository
import app.wallet.domain.CreateRewardsUserUseCase
import app.util.BooleanCheck
import core.base.BaseFlagHolder

/**
 * ViewModel for the survey screen that manages questions, tracks progress,
 * and handles user responses.
 *
 * @property surveyId Identifier sent along with the survey answers
 * @property userInfo Account and address of the user submitting the survey
 * @property sessionId Identifier sent along with the survey answers
 * @property repository Use case that submits the survey answers
 * @property navigator View model that receives the submission error or completion event
 * @property surveyStore Repository containing the survey data
 */
class RewardsSurveyViewModel(
    private var surveyId: String,
    private val userInfo: RewardsOnboardAccount,
    private val sessionId: RewardsAlias,
    private val repository: CreateRewardsUserUseCase,
    private val navigator: RewardsOnboardReferralViewModel2,
    private val surveyStore: SurveyRepository
    ) : BaseViewModel(), BooleanCheck {

    /**
     * Represents events that can occur during survey processing.
     */
    sealed class UiEvent: BaseFlagHolder() {
        class ErrorEvent(val error: Throwable): UiEvent()
    }

    /**
     * Data class representing the progress through survey questions.
     * @property index Current question index (0-based)
     * @property total Total number of questions in the survey
     */
    data class QuestionProgress(val index: Int, val total: Int)

    /** Event stream for survey processing errors */
    val errorEvents = DistinctLiveData<UiEvent>()
    /** Public read-only access to error events */
    val errorEventsView = errorEvents

    /** Currently displayed survey question */
    val currentQuestion = MutableLiveData<Question>()
    /** Public read-only access to current question */
    val currentQuestionView = currentQuestion

    /** Progress tracking event stream */
    val progressEvents = DistinctLiveData<QuestionProgress>()
    /** Public read-only access to progress events */
    val progressView = progressEvents

    /** Controls whether the next button is enabled based on answer selection */
    val nextEnabled = DistinctLiveData(false)
    /** Public read-only access to next button state */
    val nextEnabledView = nextEnabled

    /** Controls the loading state during survey completion */
    val loadingState = DistinctLiveData(false)
    /** Public read-only access to loading state */
    val loadingStateView = loadingState

    /** Current question index in the survey */
    private var currentIndex = -1

    init {
        val currentSurvey = surveyStore.surveyLiveDataReadOnly.value
        if (currentSurvey != null) {
            // currentIndex goes from -1 to 0. An empty question list throws
            // IndexOutOfBoundsException here.
            val question = currentSurvey.questions[++currentIndex]
            currentQuestion.postValue(question)
            // A question can already carry earlier answers, so Next starts enabled when any answer
            // is selected.
            nextEnabled.postValue(question.isAnyAnswerSelected())
            progressEvents.postValue(QuestionProgress(currentIndex, currentSurvey.questions.size))
        } else {
            // With no survey, currentIndex stays at -1 and no question is shown.
            errorEvents.postValue(UiEvent.ErrorEvent(WException(WException.Code.MISSING_SURVEY_DATA)))
        }

    }

    /**
     * Handles answer selection based on question type.
     * For single choice: Clears previous selection and updates UI
     * For multiple choice: Toggles answer
     * Updates the UI and adds the answer ID to the user's answers list
     *
     * @param answer The selected answer
     */
    fun selectAnswer(answer: Answer) {
        val question = currentQuestion.value
        if(question != null) {
            // The list is created on first use so that the add and remove calls below always have
            // a target.
            if(question.answersByUser == null) {
                question.answersByUser = mutableListOf()
            }

            when(question.typeQuestion) {

                "single_choice" -> {
                    // Tapping an answer that is already marked does nothing, so a single-choice
                    // answer can be changed but not cleared.
                    if (!answer.isMarked) {

                        question.answersByUser?.clear()
                        question.answersByUser?.add(answer.answerId)
                        val answers = question.answers
                        if(answers.isNotEmpty()) {
                            val a = answers.firstOrNull { it.answerId == answer.answerId }
                            a?.let {
                                it.isMarked = !it.isMarked
                            }

                            // Marks are changed in place on the shared Answer objects, so only the
                            // tapped answer stays marked.
                            answers.filter { it.answerId != answer.answerId }.map { it.isMarked = false }
                            // copy is shallow, so observers get a new Question object whose
                            // answers and answersByUser are the same instances as before.
                            currentQuestion.postValue(question.copy(answers = answers, answersByUser = question.answersByUser))
                        }
                    }
                }

                "multiple_choice" -> {
                    // Each tap toggles the answer's membership in answersByUser. The isMarked flip
                    // below mirrors that toggle.
                    if(question.answersByUser?.contains(answer.answerId) == true) {
                        question.answersByUser?.remove(answer.answerId)
                    } else {
                        question.answersByUser?.add(answer.answerId)
                    }
                    val answers = question.answers
                    if(answers.isNotEmpty()) {
                        val a = answers.find { it.answerId == answer.answerId}
                        a?.let {
                            it.isMarked = !it.isMarked
                        }
                        currentQuestion.postValue(question.copy(answers = answers, answersByUser = question.answersByUser))
                    }
                }
            }


            // This reads the object from before the copy. It shares answersByUser with the copy,
            // so the result is the same.
            val enabled = question.isAnyAnswerSelected()
            nextEnabled.postValue(enabled)
        }
    }

    /**
     * Handles the next button click.
     * If not on the last question, advances to next question.
     * If on the last question, compiles survey responses and submits them.
     */
    fun onNextStepButtonClick() {
        val currentSurvey = surveyStore.surveyLiveDataReadOnly.value
        if(currentSurvey != null) {

            // The last index is size - 1. With 5 questions, indices 0 to 3 advance, and index 4
            // submits.
            if(currentIndex < currentSurvey.questions.size - 1) {
                val currentQuestionData = currentQuestion.value
                val answersByUser = currentQuestionData?.answersByUser?.size ?: 0
                // Next is ignored until the current question has at least one answer.
                if(answersByUser > 0) {

                    val question = currentSurvey.questions[++currentIndex]
                    currentQuestion.postValue(question)
                    progressEvents.postValue(QuestionProgress(currentIndex, currentSurvey.questions.size))
                    nextEnabled.postValue(question.isAnyAnswerSelected())
                }
            } else {
                // Submission reads surveyLiveData, while navigation reads surveyLiveDataReadOnly.
                val survey = surveyStore.surveyLiveData.value
                val request = survey?.let {
                    SubmitSurveyRequest(
                        "",
                        surveyId = it.surveyId,
                        answers = it.questions.mapTo(mutableListOf()) { q -> AnswerRequest(q) },
                    )

                }
                if(request != null) {
                    // loadingState stays set while the request runs.
                    launchWithLoading(this, loadingState) {

                        val account = userInfo.account
                        // The constructor's surveyId is passed here, and the request body carries
                        // the survey's own surveyId.
                        val response = repository.create(userInfo.address, sessionId, surveyId, request)
                        // Only a WError is reported as a failure. Any other response emits Skipped
                        // to the navigator.
                        if (response is WError) {
                            navigator.emitError(response.throwable)
                        } else {
                            navigator.mutableEvents.postValue(RewardsOnboardReferralViewModel2.ViewEvent.Skipped())

                        }
                    }
                } else {
                    errorEvents.postValue(UiEvent.ErrorEvent(WException(WException.Code.MISSING_SURVEY_DATA)))
                }
            }
        } else {
            errorEvents.postValue(UiEvent.ErrorEvent(WException(WException.Code.MISSING_SURVEY_DATA)))
        }
    }

    /**
     * Handles the back button press.
     * Returns to the previous question if not on the first question.
     *
     * @return false if it moved back to the previous question, true otherwise
     */
    override fun check(): Boolean {
        val currentSurvey = surveyStore.surveyLiveDataReadOnly.value
        if(currentSurvey != null) {

            // At index 0, or at -1 when no question was shown, this returns true and leaves back
            // handling to the caller.
            return if(currentIndex < 1) {
                true

            } else {
                // Moving back keeps the answers of later questions, because they live on the
                // survey's Question objects.
                val question = currentSurvey.questions[--currentIndex]
                currentQuestion.postValue(question)
                progressEvents.postValue(QuestionProgress(currentIndex, currentSurvey.questions.size))
                nextEnabled.postValue(question.isAnyAnswerSelected())

                false
            }
        }
        // With no survey loaded, back is never consumed here.
        return true
    }

}
