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
 * Binding of layout/adapter_rewards_transactions_share_referral, as view binding generates it: one field per view with an id.
 */
class AdapterRewardsTransactionsShareReferralBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val tvShare: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterRewardsTransactionsShareReferralBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterRewardsTransactionsShareReferralBinding {
            val root = inflater.inflate(R.layout.adapter_rewards_transactions_share_referral, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterRewardsTransactionsShareReferralBinding {
            var id = R.id.tv_title
            run {
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_share
                val tvShare = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterRewardsTransactionsShareReferralBinding(rootView as ConstraintLayout, tvTitle, tvShare)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
