/*
 * Runs the survey step of an onboarding flow as a popup screen. The survey view model is built
 * from the fragment's arguments plus an activity-scoped host view model, and it drives the screen
 * through LiveData: progress, next-button state, the current question, loading and error events.
 * The fragment draws the progress bar, the next button and the answer lists, and passes answer
 * taps back to the view model. Arguments must come from newInstance before surveyViewModel is
 * first read. animateProgress depends on the layout direction read in setupBackButton and on the
 * bar having been laid out.
 */
package app.rewards.heatmap

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultipleChoiceAdapter as MultipleChoiceAnswerAdapter
import app.adapters.MultipleChoiceAdapter.OnAnswerClickListener
import app.adapters.SingleChoiceAdapter as SingleChoiceAnswerAdapter
import app.adapters.SingleChoiceAdapter.OnSingleAnswerClickListener
import app.callbacks.LiveDataObserver
import app.callbacks.LiveDataObserver2
import app.extensions.setOnClick
import app.popup.NotEnoughMaticClickListener
import app.popup2.BasePopupFragment
import app.ui.binding.LoadingOverlayBinding2
import app.util.BooleanCheck
import app.wiring.CallbackAdapter
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.Answer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rewards.viewmodel.RewardsOnboardReferralViewModel2
import rewards.viewmodel.RewardsSurveyViewModel as SurveyViewModel
import rewards.viewmodel.RewardsOnboardAccountViewModel
import com.zalnera.wallace.data.model.RewardsAlias

class RewardsSurveyFragment :
    BasePopupFragment(),
    OnSingleAnswerClickListener,
    OnAnswerClickListener,
    BooleanCheck {

    companion object {
        /**
         * Stores the three inputs under the same keys the surveyViewModel factory reads back. The
         * account goes in as a Parcelable and the alias as a Serializable, so each must be read
         * with the matching getter.
         */
        fun newInstance(
            referral: String,
            account: RewardsOnboardAccountViewModel.RewardsOnboardAccount,
            alias: RewardsAlias
        ) = RewardsSurveyFragment().apply {
            arguments = Bundle().apply {
                putString("arg_referral", referral)
                putParcelable("arg_account", account)
                putSerializable("arg_alias", alias)
            }
        }
    }

    override val screenName = "RewardsSurveyFragment"
    /**
     * Scoped to the host activity, so this instance is shared with that activity's other fragments
     * and is handed to the survey view model as its last parameter.
     */
    private val hostViewModel: RewardsOnboardReferralViewModel2 by activityViewModels()

    /**
     * Created lazily on first access, and requireArguments throws if the fragment was built
     * without newInstance's bundle.
     */
    val surveyViewModel: SurveyViewModel by viewModel {
        parametersOf(
            requireArguments().getString("arg_referral", ""),
            requireArguments().getParcelable<Parcelable>("arg_account"),
            requireArguments().getSerializable("arg_alias"),
            hostViewModel
        )
    }

    /**
     * Assigned in onCreateView, so any earlier use, including one from RewardsSurveyPopupListener,
     * throws.
     */
    lateinit var binding: LoadingOverlayBinding2
    lateinit var mSingleChoiceAnswerAdapter: SingleChoiceAnswerAdapter
    lateinit var mMultipleChoiceAnswerAdapter: MultipleChoiceAnswerAdapter
    /**
     * Set from the configuration in setupBackButton, and animateProgress mirrors its offsets on
     * it.
     */
    private var isRtl = false
    /**
     * Last offset given to the fill, or null when the next offset should be applied without
     * animation.
     */
    private var progressX: Float? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rewards_survey, container, false).also {
            binding = LoadingOverlayBinding2.bind(it)
        }
    }

    override fun onContentReady() {
        with(surveyViewModel) {
            // "N of M" and the bar at the question shown (the merged observer's case for this
            // screen). It also sets the next button, ready on the last question, as
            // nextEnabledView's observer below does on an answer; the two keep the first
            // commit's order.
            progressView.observe(viewLifecycleOwner, CallbackAdapter(this@RewardsSurveyFragment, 6))

            // True once the current question has an answer; updateNextButton then switches the
            // label and click handler.
            nextEnabledView.observe(viewLifecycleOwner) {
                updateNextButton(it)
            }

            // Both adapters are reused across questions: the question's type picks which one is
            // attached, with the question's answers (the merged observer's case for this screen).
            currentQuestionView.observe(viewLifecycleOwner, LiveDataObserver(this@RewardsSurveyFragment, 7))

            // The loading overlay while the answers are sent.
            loadingStateView.observe(viewLifecycleOwner, LiveDataObserver2(this@RewardsSurveyFragment, 7))

            // Each error event opens the shared error handling with RewardsSurveyPopupListener, so
            // any action on that popup closes this screen; the handler returns true for the event.
            observeEvent(errorEventsView) { event ->
                when (event) {
                    is SurveyViewModel.UiEvent.ErrorEvent -> {
                        handleError(event.error, RewardsSurveyPopupListener(this@RewardsSurveyFragment))
                        true
                    }
                }
            }
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()

        // Both adapters are created once and keep this fragment as their listener, so every answer
        // tap reaches selectAnswer.
        mSingleChoiceAnswerAdapter = SingleChoiceAnswerAdapter()
        mMultipleChoiceAnswerAdapter = MultipleChoiceAnswerAdapter()

        mSingleChoiceAnswerAdapter.listener = this
        mMultipleChoiceAnswerAdapter.listener = this

        with(binding) {
            // Clipping to the outline keeps the translated fill inside the track's shape, and
            // clearing layoutTransition stops automatic layout animations from fighting the manual
            // slide.
            flProgress.clipToOutline = true
            flProgress.layoutTransition = null
            isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            vProgressOn.background = AppCompatResources.getDrawable(
                requireContext(),
                if (isRtl) R.drawable.survey_progress_rtl_background else R.drawable.survey_progress_ltr_background
            )
        }

        updateNextButton(false)
    }

    /**
     * Slides the fill so the fraction started/target of the track shows, waiting for layout first
     * if the track has no width yet.
     */
    fun animateProgress(started: Int, target: Int) {
        val isValidInput = started <= target

        // A zero width would make every offset zero, so the call is retried from a layout listener
        // once the track is measured.
        if (binding.flProgress.width < 1) {
            logger.logDebug(screenName, "Layout zeroed, delaying request")
            val layout = binding.flProgress
            if (ViewCompat.isLaidOut(layout) && !layout.isLayoutRequested && layout.width > 0) {
                animateProgress(started, target)
            } else {
                layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before retrying so each wait fires only once, and a retry that
                        // still finds no width registers a new listener.
                        view.removeOnLayoutChangeListener(this)
                        animateProgress(started, target)
                    }
                })
            }
            return
        }

        // Example: width 300, started 1, target 3 gives startingX 1/3; LTR gives -300 + 100 = -200
        // and RTL gives 300 - 100 = 200, so one third shows either way. If started exceeds target,
        // the fill moves a full width out and progressX resets.
        val translateProgress = if (isValidInput) {
            val startingX = started.toFloat() / target.toFloat()

            if (isRtl) {
                (binding.flProgress.width * 1f) - (binding.flProgress.width * startingX)
            } else {
                (binding.flProgress.width * -1f) + (binding.flProgress.width * startingX)
            }
        } else {
            progressX = null
            binding.flProgress.width * 1f
        }

        binding.vProgressOn.visibility = View.VISIBLE

        // The first placement, or the one after a reset, jumps straight to the offset, and later
        // ones slide over 300 ms.
        if (progressX == null) {
            binding.vProgressOn.x = translateProgress
        } else {
            binding.vProgressOn.animate()
                .translationX(translateProgress)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }

        progressX = translateProgress
    }

    /**
     * With an answer, the button calls onNextStepButtonClick; without one, the label changes and
     * taps go to NotEnoughMaticClickListener instead.
     */
    fun updateNextButton(hasAnswer: Boolean) {
        if (hasAnswer) {
            binding.wbNextStepButton.text = getString(R.string.rewards_onboarding_permissions_button)
            binding.wbNextStepButton.setOnClick {
                surveyViewModel.onNextStepButtonClick()
            }
        } else {
            binding.wbNextStepButton.text = getString(R.string.commons_continue_label)
            binding.wbNextStepButton.setOnClickListener(
                NotEnoughMaticClickListener(this, 3)
            )
        }
    }

    /**
     * Single-choice and multiple-choice taps both end in selectAnswer.
     */
    override fun onAnswerClick(answer: Answer) = surveyViewModel.selectAnswer(answer)

    override fun onAnswerSelected(answer: Answer) = surveyViewModel.selectAnswer(answer)

    /**
     * BooleanCheck is answered entirely by the survey view model.
     */
    override fun check() = surveyViewModel.check()
}
