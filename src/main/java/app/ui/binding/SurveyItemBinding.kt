package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.HorizontalUnlockButton

/**
 * Binding of layout/adapter_survey_item, as view binding generates it: one field per view with an id.
 */
class SurveyItemBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivBackground: ImageView,
    @JvmField val ivSurvey: ImageView,
    @JvmField val tvDescription: TextView,
    @JvmField val hubUnlock: HorizontalUnlockButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SurveyItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SurveyItemBinding {
            val root = inflater.inflate(R.layout.adapter_survey_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SurveyItemBinding {
            var id = R.id.iv_background
            run {
                val ivBackground = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_survey
                val ivSurvey = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_description
                val tvDescription = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.hub_unlock
                val hubUnlock = ViewBindings.findChildViewById<HorizontalUnlockButton>(rootView, id) ?: return@run
                return SurveyItemBinding(rootView as ConstraintLayout, ivBackground, ivSurvey, tvDescription, hubUnlock)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
