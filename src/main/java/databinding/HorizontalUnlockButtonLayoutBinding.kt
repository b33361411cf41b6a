package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/horizontal_unlock_button_layout, as view binding generates it: one field per view with an id.
 */
class HorizontalUnlockButtonLayoutBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val tvUnlock: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HorizontalUnlockButtonLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HorizontalUnlockButtonLayoutBinding {
            val root = inflater.inflate(R.layout.horizontal_unlock_button_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HorizontalUnlockButtonLayoutBinding {
            var id = R.id.tv_unlock
            run {
                val tvUnlock = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return HorizontalUnlockButtonLayoutBinding(rootView as ConstraintLayout, tvUnlock)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
