package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderBinding

/**
 * Binding of layout/rewards_permissions, as view binding generates it: one field per view with an id.
 */
class RewardsPermissionsBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderBinding,
    @JvmField val clLocation: ConstraintLayout,
    @JvmField val rbLocation: RadioButton,
    @JvmField val clAdId: ConstraintLayout,
    @JvmField val rbAdId: RadioButton,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RewardsPermissionsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsPermissionsBinding {
            val root = inflater.inflate(R.layout.rewards_permissions, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RewardsPermissionsBinding {
            var id = R.id.included_header
            run {
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderBinding.bind(includedHeaderView)
                id = R.id.cl_location
                val clLocation = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.rb_location
                val rbLocation = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.cl_ad_id
                val clAdId = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.rb_ad_id
                val rbAdId = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return RewardsPermissionsBinding(rootView as ConstraintLayout, includedHeader, clLocation, rbLocation, clAdId, rbAdId, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
