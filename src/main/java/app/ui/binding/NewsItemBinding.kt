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
 * Binding of layout/adapter_news, as view binding generates it: one field per view with an id.
 */
class NewsItemBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val thumbnail: ImageView,
    @JvmField val description: TextView,
    @JvmField val pubDate: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NewsItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NewsItemBinding {
            val root = inflater.inflate(R.layout.adapter_news, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NewsItemBinding {
            var id = R.id.iv_thumbnail
            run {
                val thumbnail = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_description
                val description = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_pub_date
                val pubDate = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return NewsItemBinding(rootView as ConstraintLayout, thumbnail, description, pubDate)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
