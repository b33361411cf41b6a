package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallacePassword

/**
 * Binding of layout/activity_create_pin, as view binding generates it: one field per view with an id.
 */
class ActivityCreatePinBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderCreatePinBinding,
    @JvmField val svContent: NestedScrollView,
    @JvmField val wpFirst: WallacePassword,
    @JvmField val wpSecond: WallacePassword,
    @JvmField val tvErrorMessage: TextView,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCreatePinBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCreatePinBinding {
            val root = inflater.inflate(R.layout.activity_create_pin, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityCreatePinBinding {
            var id = 0
            run {
                id = R.id.included_header
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderCreatePinBinding.bind(includedHeaderView)
                id = R.id.sv_content
                val svContent = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.wp_first
                val wpFirst = ViewBindings.findChildViewById<WallacePassword>(rootView, id) ?: return@run
                id = R.id.wp_second
                val wpSecond = ViewBindings.findChildViewById<WallacePassword>(rootView, id) ?: return@run
                id = R.id.tv_error_message
                val tvErrorMessage = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityCreatePinBinding(rootView as ConstraintLayout, includedHeader, svContent, wpFirst, wpSecond, tvErrorMessage, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
