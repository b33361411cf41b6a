package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/wallace_search_bar_layout, as view binding generates it: one field per view with an id.
 */
class SearchBarBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val collapsedSearchText: TextView,
    @JvmField val llContainer: LinearLayout,
    @JvmField val searchEdittext: EditText,
    @JvmField val closeSearchBarButton: ImageView,
    @JvmField val closeButton: ImageView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SearchBarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchBarBinding {
            val root = inflater.inflate(R.layout.wallace_search_bar_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): SearchBarBinding {
            var id = R.id.collapsed_search_text
            run {
                val collapsedSearchText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_container
                val llContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.search_edittext
                val searchEdittext = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.close_search_bar_button
                val closeSearchBarButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.close_button
                val closeButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                return SearchBarBinding(rootView as ConstraintLayout, collapsedSearchText, llContainer, searchEdittext, closeSearchBarButton, closeButton)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
