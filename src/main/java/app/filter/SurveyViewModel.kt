/*
 * Runs a survey screen: it loads the survey by id, steps the user through its questions, records
 * their picks and submits the answers. Live data fields drive the view, while questionIndex tracks
 * the position, starting at -1 before any question is shown. Loading the survey does not show a
 * question: the first one appears only after a first call to onNextStepButtonClick. That method
 * also moves forward and submits. selectAnswer changes the current question in place and posts a
 * copy so observers see a new value.
 */
package app.filter

import androidx.lifecycle.MutableLiveData
import app.logging.Analytics
import app.popup2.BaseViewModel
import app.repository.SurveyRepository
import com.zalnera.wallace.data.model.Answer
import com.zalnera.wallace.data.model.Question
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.Survey
import com.zalnera.wallace.data.model.SurveyId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SurveyViewModel(
    surveyId: String,
    internal val surveyRepository: SurveyRepository,
    private val locationControl: LocationUpdateControl
) : BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val survey = MutableLiveData<Survey>()
    val question = MutableLiveData<Question>()
    val questionIndexLive = MutableLiveData<Int>()
    val events = MutableLiveData<WalletEvent2>()
    var isSurveyCompleted = false
    /**
     * -1 means no question has been shown yet. Otherwise it is an index into survey.questions, and
     * questionIndexLive mirrors it.
     */
    private var questionIndex: Int = -1

    init {
        Analytics.logEvent("OPEN_SURVEY", null)

        // These are set synchronously, so the view starts in a loading, empty state before the
        // request coroutine runs.
        isLoading.value = true
        survey.value = null
        question.value = null
        questionIndexLive.value = -1

        launch {
            val response = withContext(Dispatchers.IO) {
                // The !! throws when SurveyId.from returns null for the given surveyId.
                val id = SurveyId.from(surveyId)!!
                surveyRepository.getAsyncSurvey(id)
            }

            // Both branches clear loading. After an error, survey stays null, so the navigation
            // methods do nothing.
            if (response is WError) {
                isLoading.value = false
                events.value = WalletEvent2.WithErrorEvent(response.throwable)
            } else if (response is WSuccess) {
                isLoading.value = false
                val surv = response.data as Survey
                survey.value = surv
            }
        }
    }

    /** Back on a question: the one before it, with the answers already picked there. */
    fun prevQuestion() {
        val survey = survey.value ?: return
        questionIndex--
        question.value = survey.questions[questionIndex]
        questionIndexLive.value = questionIndex
    }

    /**
     * The outcome depends on the state. After a successful submit, a click emits EmptyWalletEvent.
     * Before the last question, it moves forward when the current question has an answer, or when
     * none is shown yet. On the last question, it submits once every question has a selection.
     * Example: with 3 questions, indices -1, 0 and 1 move forward, and index 2 submits.
     */
    fun onNextStepButtonClick() {
        val survey = survey.value
        if (survey != null) {
            if (isSurveyCompleted) {
                events.value = WalletEvent2.EmptyWalletEvent()

            } else if (questionIndex < survey.questions.size - 1) {
                // Example: at index 0 with answersByUser [5] the screen moves to 1, but when
                // answersByUser is null or empty the click is ignored.
                if ((question.value?.answersByUser?.size ?: 0) > 0 || questionIndex == -1) {
                    questionIndex++
                    question.value = survey.questions[questionIndex]
                    questionIndexLive.value = questionIndex
                }
            } else {
                // submit only when every question has an answer chosen (none unanswered or emptied)
                if (
                    this.survey.value != null &&
                    this.survey.value?.questions != null &&
                    this.survey.value!!.questions.all { it.isAnyAnswerSelected() }
                ) {

                    // Loading is set on the caller's thread before the submit coroutine starts, so
                    // progress shows at once.
                    isLoading.value = true

                    launch {
                        val response = withContext(Dispatchers.IO) {
                            // These calls need a parsable survey id and an uploadUserId that holds
                            // a RewardsUserId; otherwise the !! or the cast throws.
                            val surveyId = SurveyId.from(this@SurveyViewModel.survey.value?.surveyId)!!
                            val questionId = (locationControl.uploadUserId.value!! as RewardsUserId).value
                            val answers = this@SurveyViewModel.survey.value?.questions!!
                            surveyRepository.submitSurvey(
                                surveyId = surveyId,
                                rewardUserId = RewardsUserId.fromOrEmpty(questionId),
                                answers = answers
                            )
                        }

                        if (response is WSuccess) {
                            // After this, the next click emits EmptyWalletEvent instead of
                            // submitting again. The reward text falls back to "0" when the survey
                            // has no rewards value.
                            isSurveyCompleted = true
                            isLoading.value = false
                            val points = this@SurveyViewModel.survey.value?.rewards ?: "0"
                            events.value = WalletEvent2.WithTextEvent(points)
                        } else if (response is WError) {
                            isLoading.value = false
                            events.value = WalletEvent2.WithErrorEvent(response.throwable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps two records in step: each Answer's isMarked flag and the question's answersByUser ids.
     * Any typeQuestion other than the two handled strings is ignored.
     */
    fun selectAnswer(answer: Answer) {
        val question = question.value
        if (question != null) {
            // The list is created here when missing, so the add and remove calls below have a list
            // to work on.
            if (question.answersByUser == null) {
                question.answersByUser = ArrayList()
            }

            if (question.typeQuestion == "single_choice") {
                // Tapping an already marked single-choice answer does nothing, so a pick can be
                // replaced but not cleared. Example: with answers 1, 2 and 3 and answer 2 marked,
                // tapping 3 leaves answersByUser as [3], marks 3 and unmarks 2.
                if (!answer.isMarked) {
                    question.answersByUser?.clear()
                    question.answersByUser?.add(answer.answerId)

                    val answers = (question.answers ?: emptyList())
                    if (answers.isNotEmpty()) {
                        val answers1 = answers.firstOrNull { answer1 -> answer1.answerId == answer.answerId }
                        if (answers1 != null) {
                            answers1.isMarked = !answers1.isMarked
                        }

                        answers.forEach { other ->
                            if (other.answerId != answer.answerId) {
                                other.isMarked = false
                            }
                        }

                        // The copy gives LiveData a new object, but the answers list and its
                        // Answer items are the same instances that were changed above.
                        this.question.value = question.copy(
                            answers = answers,
                            answersByUser = question.answersByUser
                        )
                    }
                }

            } else if (question.typeQuestion == "multiple_choice") {
                // Each tap toggles the id. Example: ids [1, 3] with a tap on 3 give [1], and the
                // matching answer's isMarked flips.
                if (question.answersByUser?.contains(answer.answerId) == true) {
                    question.answersByUser?.remove(answer.answerId)
                } else {
                    question.answersByUser?.add(answer.answerId)
                }

                val answers = (question.answers ?: emptyList())
                if (answers.isNotEmpty()) {
                    val answers1 = answers.firstOrNull { answer1 -> answer1.answerId == answer.answerId }
                    if (answers1 != null) {
                        answers1.isMarked = !answers1.isMarked
                    }

                    // A copy is posted only when the question has answers; with none,
                    // answersByUser changes but observers get no new value.
                    this.question.value = question.copy(
                        answers = answers,
                        answersByUser = question.answersByUser
                    )
                }
            }
        }
    }
}
