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
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/old_multi_popup, as view binding generates it: one field per view with an id.
 */
class OldMultiPopupBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvSubtitle: TextView,
    @JvmField val tvPrivateKey: TextView,
    @JvmField val leftGreyButton: WallaceButton,
    @JvmField val rightBlueButton: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OldMultiPopupBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OldMultiPopupBinding {
            val root = inflater.inflate(R.layout.old_multi_popup, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): OldMultiPopupBinding {
            var id = R.id.iv_icon
            run {
                val ivIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_subtitle
                val tvSubtitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_private_key
                val tvPrivateKey = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.left_grey_button
                val leftGreyButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.right_blue_button
                val rightBlueButton = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return OldMultiPopupBinding(rootView as ConstraintLayout, ivIcon, tvTitle, tvSubtitle, tvPrivateKey, leftGreyButton, rightBlueButton)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
