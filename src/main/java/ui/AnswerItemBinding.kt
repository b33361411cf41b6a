package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_answer_item, as view binding generates it: one field per view with an id.
 */
class AnswerItemBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val checkBox: CheckBox,
    @JvmField val answerText: TextView,
) : ViewBinding {
    // The name the callers use for the root.
    val layout: ConstraintLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AnswerItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnswerItemBinding {
            val root = inflater.inflate(R.layout.adapter_answer_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AnswerItemBinding {
            var id = R.id.cb_answer
            run {
                val checkBox = ViewBindings.findChildViewById<CheckBox>(rootView, id) ?: return@run
                id = R.id.tv_answer
                val answerText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AnswerItemBinding(rootView as ConstraintLayout, checkBox, answerText)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
