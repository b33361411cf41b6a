package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_rewards_tabs, as view binding generates it: one field per view with an id.
 */
class AdapterRewardsTabsBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val llRoot: LinearLayout,
    @JvmField val tvTabLocation: TextView,
    @JvmField val tvTabReferrals: TextView,
    @JvmField val tvTabSurveys: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterRewardsTabsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterRewardsTabsBinding {
            val root = inflater.inflate(R.layout.adapter_rewards_tabs, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterRewardsTabsBinding {
            var id = R.id.ll_root
            run {
                val llRoot = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_tab_location
                val tvTabLocation = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_tab_referrals
                val tvTabReferrals = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_tab_surveys
                val tvTabSurveys = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterRewardsTabsBinding(rootView as ConstraintLayout, llRoot, tvTabLocation, tvTabReferrals, tvTabSurveys)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
