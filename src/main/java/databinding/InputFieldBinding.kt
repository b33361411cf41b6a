package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/wallace_input_bar_layout, as view binding generates it: one field per view with an id.
 */
class InputFieldBinding private constructor(
    override val root: LinearLayout,
    @JvmField val tvTitleOrError: TextView,
    @JvmField val llContainer: LinearLayout,
    @JvmField val inputFieldEdittext: EditText,
    @JvmField val ivActionIcon: ImageView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InputFieldBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InputFieldBinding {
            val root = inflater.inflate(R.layout.wallace_input_bar_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): InputFieldBinding {
            var id = R.id.tv_title_or_error
            run {
                val tvTitleOrError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_container
                val llContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.input_field_edittext
                val inputFieldEdittext = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.iv_action_icon
                val ivActionIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                return InputFieldBinding(rootView as LinearLayout, tvTitleOrError, llContainer, inputFieldEdittext, ivActionIcon)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
