package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import databinding.LoadingProgressBarBinding

/**
 * Binding of layout/fragment_rewards_survey, as view binding generates it: one field per view with an id.
 */
class LoadingOverlayBinding2 private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val progressTitle: TextView,
    @JvmField val flProgress: FrameLayout,
    @JvmField val vProgressOn: View,
    @JvmField val clSurveyContent: ConstraintLayout,
    @JvmField val tvQuestionTitle: TextView,
    @JvmField val tvQuestionDescription: TextView,
    @JvmField val recyclerview: RecyclerView,
    @JvmField val clBottomContinue: ConstraintLayout,
    @JvmField val wbNextStepButton: AppCompatButton,
    @JvmField val ilpb: LoadingProgressBarBinding,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoadingOverlayBinding2 = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingOverlayBinding2 {
            val root = inflater.inflate(R.layout.fragment_rewards_survey, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LoadingOverlayBinding2 {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.progress_title
                val progressTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.fl_progress
                val flProgress = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
                id = R.id.v_progress_on
                val vProgressOn = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.cl_survey_content
                val clSurveyContent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_question_title
                val tvQuestionTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_question_description
                val tvQuestionDescription = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.recyclerview
                val recyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.cl_bottom_continue
                val clBottomContinue = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.wb_next_step_button
                val wbNextStepButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, id) ?: return@run
                id = R.id.ilpb
                val ilpbView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val ilpb = LoadingProgressBarBinding.bind(ilpbView)
                return LoadingOverlayBinding2(rootView as ConstraintLayout, backButton, progressTitle, flProgress, vProgressOn, clSurveyContent, tvQuestionTitle, tvQuestionDescription, recyclerview, clBottomContinue, wbNextStepButton, ilpb)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
