package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBodyBinding

/**
 * Binding of layout/survey, as view binding generates it: one field per view with an id.
 */
class SurveyBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderBodyBinding,
    @JvmField val surveyProgressbar: ProgressBar,
    @JvmField val llSurveyCover: LinearLayout,
    @JvmField val ivSurvey: ImageView,
    @JvmField val tvAmountOfRewards: TextView,
    @JvmField val wbInitSurveyButton: AppCompatButton,
    @JvmField val clSurveyContent: ConstraintLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val tvQuestionDescription: TextView,
    @JvmField val recyclerview: RecyclerView,
    @JvmField val wbNextStepButton: WallaceButton,
    @JvmField val pbLoading: ProgressBar,
    @JvmField val tvName: TextView,
    @JvmField val ivSmallLogo: ImageView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SurveyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SurveyBinding {
            val root = inflater.inflate(R.layout.survey, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SurveyBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBodyBinding.bind(includedHeaderView)
                id = R.id.survey_progressbar
                val surveyProgressbar = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.ll_survey_cover
                val llSurveyCover = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.iv_survey
                val ivSurvey = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_amount_of_rewards
                val tvAmountOfRewards = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_init_survey_button
                val wbInitSurveyButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, id) ?: return@run
                id = R.id.cl_survey_content
                val clSurveyContent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_question_description
                val tvQuestionDescription = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.recyclerview
                val recyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.wb_next_step_button
                val wbNextStepButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.pb_loading
                val pbLoading = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.tv_name
                val tvName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.iv_small_logo
                val ivSmallLogo = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                return SurveyBinding(rootView as ConstraintLayout, includedHeader, surveyProgressbar, llSurveyCover, ivSurvey, tvAmountOfRewards, wbInitSurveyButton, clSurveyContent, tvTitle, tvQuestionDescription, recyclerview, wbNextStepButton, pbLoading, tvName, ivSmallLogo)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
