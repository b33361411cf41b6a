/*
 * Runs one survey screen. The survey id comes in as an intent extra and is handed to the view
 * model, which owns the questions, the selection and the progress. This activity mainly forwards
 * taps to the view model and redraws from what it publishes. The view model's events decide the
 * end of the flow: a completion cover, an error dialog, or closing with an OK result.
 */
package com.zalnera.wallace.presentation.main

import app.adapters.MultipleChoiceAdapter
import app.adapters.SingleChoiceAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.popup2.BasePopupActivity
import com.bumptech.glide.Glide
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.Answer
import com.zalnera.wallace.data.model.SurveyId
import databinding.SurveyBinding
import extensions.setOnClick
import app.logging.CurrencyFormatter.formatWithUnit
import app.callbacks.DispatchingCallback
import app.callbacks.DispatchingObserver
import app.callbacks.ScreenObserver
import app.popup2.LiveDataObserver
import java.math.BigInteger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.filter.WalletEvent2 as SurveyEvent
import app.filter.SurveyViewModel

class SurveyActivity : BasePopupActivity(),
    MultipleChoiceAdapter.OnAnswerClickListener,
    SingleChoiceAdapter.OnSingleAnswerClickListener {

    lateinit var binding: SurveyBinding

    /**
     * Both adapters are created and wired in setupBackButton; reading either before then throws,
     * because they are lateinit.
     */
    lateinit var mSingleChoiceAnswerAdapter: SingleChoiceAdapter
    lateinit var mMultipleChoiceAnswerAdapter: MultipleChoiceAdapter

    override val TAG = "SurveyActivity"

    /**
     * If the extra is missing, a null id is passed to the view model.
     */
    private val viewModel by viewModel<SurveyViewModel>(parameters = {
        parametersOf((intent?.getSerializableExtra(ARG_INPUT_SURVEY_ID) as SurveyId?)?.value)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        // The loading spinner, the progress through the questions, the survey's cover and each
        // question are the merged callbacks' cases for this screen.
        viewModel.isLoading.observe(this, LiveDataObserver(this, 3))
        viewModel.questionIndexLive.observe(this, DispatchingCallback(this, 3))
        viewModel.survey.observe(this, DispatchingObserver(this, 2))
        viewModel.question.observe(this, ScreenObserver(this, 3))

        // The completion cover reuses the survey cover layout. It hides the question content and
        // the header, and turns the start button into a way back to the surveys.
        observeEvent(viewModel.events) { event ->
            when (event) {
                is SurveyEvent.WithTextEvent -> {
                    binding.llSurveyCover.visibility = View.VISIBLE
                    binding.clSurveyContent.visibility = View.GONE
                    binding.includedHeader.backButton.visibility = View.GONE
                    binding.includedHeader.tvBody.visibility = View.GONE
                    binding.ivSurvey.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SurveyActivity,
                            R.drawable.ic_rewards_gift
                        )
                    )
                    binding.tvTitle.text =
                        "${getString(R.string.submitted_survey_congratulations_text)}\n${
                            getString(
                                R.string.submitted_survey_congratulations_subtitle_text
                            )
                        }"
                    binding.wbInitSurveyButton.visibility = View.VISIBLE
                    binding.wbInitSurveyButton.text =
                        getString(R.string.back_to_surveys_button_text)
                    binding.tvAmountOfRewards.visibility = View.VISIBLE
                    // event.text must hold a whole number, or the BigInteger constructor throws
                    // NumberFormatException.
                    binding.tvAmountOfRewards.text =
                        formatWithUnit(BigInteger(event.text))
                }
                is SurveyEvent.WithErrorEvent -> handleError(event.throwable, FinishOnDismissListener(this@SurveyActivity))
                is SurveyEvent.EmptyWalletEvent -> {
                    // RESULT_OK lets the calling screen know this survey ended without showing the
                    // cover.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            // The handler returns true after handling each event.
            true
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        binding.includedHeader.tvBody.text =
            getString(R.string.survey_screen_title_header)
        binding.ivSurvey.clipToOutline = true
        binding.recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
        mSingleChoiceAnswerAdapter = SingleChoiceAdapter()
        mMultipleChoiceAnswerAdapter = MultipleChoiceAdapter()
        // Both buttons call the same view model action. Which step it performs (start, advance,
        // submit or leave) depends on the view model's state, not on the button.
        binding.wbNextStepButton.setOnClick {
            viewModel.onNextStepButtonClick()
        }
        binding.wbInitSurveyButton.setOnClick {
            viewModel.onNextStepButtonClick()
        }
        mSingleChoiceAnswerAdapter.listener = this@SurveyActivity
        mMultipleChoiceAnswerAdapter.listener = this@SurveyActivity
    }

    override fun onBackPressed() {
        // This throws if the index has not been published yet.
        val index = viewModel.questionIndexLive.value!!

        // Back behaves normally on the first question or the cover. On later questions it steps
        // back one question until the survey is completed; after that it does nothing. For
        // example, with index 2 before completion it shows question 1, and with index 2 after
        // completion it is ignored.
        if (index <= 0) {
            super.onBackPressed()
        } else if (!viewModel.isSurveyCompleted) {
            viewModel.prevQuestion()
        }
    }

    /**
     * The multiple-choice and single-choice adapters report through separate callbacks, but both
     * only pass the answer to the view model to record.
     */
    override fun onAnswerClick(answer: Answer) {
        viewModel.selectAnswer(answer)
    }

    override fun onAnswerSelected(answer: Answer) {
        viewModel.selectAnswer(answer)
    }

    companion object {
        const val ARG_INPUT_SURVEY_ID = "arg_input_survey_id"
    }

}
