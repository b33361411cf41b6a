package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/loading_progress_bar, as view binding generates it: one field per view with an
 * id (the root, cl_loading, is the overlay the screens show and hide; an include's id replaces it).
 */
class LoadingProgressBarBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val clLoading: ConstraintLayout,
    @JvmField val pbLoading: ProgressBar,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoadingProgressBarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingProgressBarBinding {
            val root = inflater.inflate(R.layout.loading_progress_bar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LoadingProgressBarBinding {
            val id = R.id.pb_loading
            run {
                val pbLoading = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                return LoadingProgressBarBinding(rootView as ConstraintLayout, rootView, pbLoading)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
