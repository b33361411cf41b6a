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
 * Binding of layout/horizontal_sign_button_layout, as view binding generates it: one field per view with an id.
 */
class HorizontalSignButtonBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivArrow: ImageView,
    @JvmField val tvSigned: TextView,
    @JvmField val vBackgroundSigned: View,
    @JvmField val vBackgroundUnlocked: View,
    @JvmField val vButton: View,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HorizontalSignButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HorizontalSignButtonBinding {
            val root = inflater.inflate(R.layout.horizontal_sign_button_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): HorizontalSignButtonBinding {
            var id = R.id.iv_arrow
            run {
                val ivArrow = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_signed
                val tvSigned = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.v_background_signed
                val vBackgroundSigned = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.v_background_unlocked
                val vBackgroundUnlocked = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                id = R.id.v_button
                val vButton = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                return HorizontalSignButtonBinding(rootView as ConstraintLayout, ivArrow, tvSigned, vBackgroundSigned, vBackgroundUnlocked, vButton)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
