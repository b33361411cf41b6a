package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/included_header_create_pin, as view binding generates it: one field per view with an id.
 */
class IncludedHeaderCreatePinBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvDescription: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IncludedHeaderCreatePinBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludedHeaderCreatePinBinding {
            val root = inflater.inflate(R.layout.included_header_create_pin, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): IncludedHeaderCreatePinBinding {
            var id = 0
            run {
                id = R.id.back_button
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_description
                val tvDescription = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return IncludedHeaderCreatePinBinding(rootView as ConstraintLayout, backButton, tvTitle, tvDescription)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
