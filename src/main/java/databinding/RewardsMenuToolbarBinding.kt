package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/rewards_menu_toolbar, as view binding generates it: one field per view with an id.
 */
class RewardsMenuToolbarBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val pbWalletMoneyBalance: ProgressBar,
    @JvmField val tvWalletAlias: TextView,
    @JvmField val tvWalletAddress: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RewardsMenuToolbarBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsMenuToolbarBinding {
            val root = inflater.inflate(R.layout.rewards_menu_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RewardsMenuToolbarBinding {
            var id = R.id.pb_wallet_money_balance
            run {
                val pbWalletMoneyBalance = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.tv_wallet_alias
                val tvWalletAlias = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_wallet_address
                val tvWalletAddress = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return RewardsMenuToolbarBinding(rootView as ConstraintLayout, pbWalletMoneyBalance, tvWalletAlias, tvWalletAddress)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
