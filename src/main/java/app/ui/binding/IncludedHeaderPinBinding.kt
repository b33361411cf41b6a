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

/**
 * Binding of layout/included_header_pin, as view binding generates it: one field per view with an id.
 */
class IncludedHeaderPinBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val tvBody: TextView,
    @JvmField val tvBodySecondary: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IncludedHeaderPinBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludedHeaderPinBinding {
            val root = inflater.inflate(R.layout.included_header_pin, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): IncludedHeaderPinBinding {
            var id = 0
            run {
                id = R.id.back_button
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_body
                val tvBody = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_body_secondary
                val tvBodySecondary = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return IncludedHeaderPinBinding(rootView as ConstraintLayout, backButton, tvBody, tvBodySecondary)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
