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
 * Binding of layout/included_header_titles, as view binding generates it: one field per view with an id.
 */
class IncludedHeaderTitlesBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val subtitleView: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IncludedHeaderTitlesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IncludedHeaderTitlesBinding {
            val root = inflater.inflate(R.layout.included_header_titles, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): IncludedHeaderTitlesBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.subtitle_view
                val subtitleView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return IncludedHeaderTitlesBinding(rootView as ConstraintLayout, backButton, titleView, subtitleView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
