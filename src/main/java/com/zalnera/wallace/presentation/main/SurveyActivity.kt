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
import databinding.SurveyBinding
import extensions.setOnClick
import formatting.formatWithUnit
import java.math.BigInteger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.SurveyEvent
import app.filter.SurveyViewModel

class SurveyActivity : BasePopupActivity(),
    MultipleChoiceAdapter.OnAnswerClickListener,
    SingleChoiceAdapter.OnSingleAnswerClickListener {

    private lateinit var binding: SurveyBinding

    private lateinit var mSingleChoiceAnswerAdapter: SingleChoiceAdapter
    private lateinit var mMultipleChoiceAnswerAdapter: MultipleChoiceAdapter

    private val TAG = "SurveyActivity"
    override fun getScreenName() = TAG

    /**
     * The survey id extra is read when the view model is first accessed, so it is null if the
     * extra was never put.
     */
    private val viewModel by viewModel<SurveyViewModel>(parameters = {
        parametersOf(intent?.getSerializableExtra(ARG_INPUT_SURVEY_ID))
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    override fun onContentReady() {
        viewModel.isLoading.observe(this, this.showLoading())
        viewModel.questionIndexLive.observe(this, Observer { index ->
            val progress: Int = ((index * 100) / viewModel.answerList.size) + 1
            binding.surveyProgressbar.apply {
                setProgress(
                    progress, true
                )
            }
            if (progress == 100) {
                binding.tvTitle.visibility = View.GONE
                binding.wbNextStepButton.text = getString(R.string.continue_button_text)
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                binding.wbNextStepButton.text = getString(R.string.next_step_button_text)
            }
        })

        viewModel.survey.observe(this, Observer {
            it?.let { survey ->
                binding.includedHeader.tvBody.text = survey.header
                Glide.with(this@SurveyActivity)
                    .load(survey.icon).error(R.drawable.survey_placeholder)
                    .placeholder(R.drawable.survey_placeholder).into(binding.ivSurvey)
                // The question is pushed only while the survey is unfinished, so a later emission
                // of the same survey does not bring a question back after completion.
                if (!viewModel.isSurveyCompleted) viewModel.question.value =
                    survey.questions[viewModel.questionIndex]
                binding.clSurveyContent.visibility = View.VISIBLE
                binding.wbNextStepButton.visibility = View.VISIBLE
            }
        })

        viewModel.question.observe(this, Observer {
            it?.let { question ->
                binding.surveyProgressbar.visibility = View.VISIBLE
                binding.tvQuestionDescription.visibility = View.VISIBLE
                binding.recyclerview.visibility = View.VISIBLE
                question.answers?.let { answerList ->
                    binding.tvQuestionDescription.text = question.text
                    // Only the single-choice type gets the single adapter; every other answer type
                    // falls through to the multiple-choice one.
                    if (question.answerType == WallaceConstant.SINGLE_CHOICE_ANSWER_TYPE) {
                        binding.recyclerview.adapter = mSingleChoiceAnswerAdapter
                        // sorted() relies on the natural ordering of Answer and hands the adapter
                        // a new sorted list.
                        mSingleChoiceAnswerAdapter.answers = answerList.sorted()
                    } else {
                        binding.recyclerview.adapter = mMultipleChoiceAnswerAdapter
                        mMultipleChoiceAnswerAdapter.answers = answerList.sorted()
                    }
                }
            }
        })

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
                    // event.text must be a base-10 integer string; anything else makes BigInteger
                    // throw NumberFormatException.
                    binding.tvAmountOfRewards.text =
                        formatWithUnit(BigInteger(event.text))
                }
                is SurveyEvent.WithErrorEvent -> handleError(event.throwable, FinishOnDismissListener(this@SurveyActivity))
                is SurveyEvent.EmptyWalletEvent -> {
                    // An empty wallet ends the screen with RESULT_OK rather than showing an error.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            true
        }
    }

    override fun setupBackButton() {
        super.setupBackButton()
        binding.includedHeader.tvBody.text =
            getString(R.string.survey_screen_title_header)
        binding.ivSurvey.clipToOutline = true
        binding.recyclerview.overScrollMode = View.OVER_SCROLL_NEVER
        // The question observer uses these lateinit adapters, so they must exist before the first
        // question arrives. Reading them earlier throws UninitializedPropertyAccessException.
        mSingleChoiceAnswerAdapter = SingleChoiceAdapter()
        mMultipleChoiceAnswerAdapter = MultipleChoiceAdapter()
        binding.wbNextStepButton.setOnClick {
            viewModel.goToNextStep()
        }
        // Both buttons drive the same step, and the view model decides what that step does.
        binding.wbInitSurveyButton.setOnClick {
            viewModel.goToNextStep()
        }
        mSingleChoiceAnswerAdapter.setOnAnswerClickListener(this@SurveyActivity)
        mMultipleChoiceAnswerAdapter.setOnAnswerClickListener(this@SurveyActivity)
    }

    override fun onBackPressed() {
        // The !! throws if questionIndexLive has not emitted a value yet.
        val index = viewModel.questionIndexLive.value!!

        // At the first question back leaves the screen. Further in it steps back one question.
        // Once the survey is completed, back does nothing unless index is 0 or less.
        if (index <= 0) {
            super.onBackPressed()
        } else if (!viewModel.isSurveyCompleted) {
            viewModel.prevQuestion()
        }
    }

    /**
     * Both adapter callbacks route to selectAnswer, so single and multiple choice share one
     * selection path.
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
