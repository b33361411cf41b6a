package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/activity_rewards_history, as view binding generates it: one field per view with an id.
 */
class ActivityRewardsHistoryBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val rewardsMenuToolbar: RewardsMenuToolbarBinding,
    @JvmField val tvEmptyTop: TextView,
    @JvmField val tvEmptyBottom: TextView,
    @JvmField val rvHistory: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRewardsHistoryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRewardsHistoryBinding {
            val root = inflater.inflate(R.layout.activity_rewards_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityRewardsHistoryBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.rewards_menu_toolbar
                val rewardsMenuToolbar = RewardsMenuToolbarBinding.bind(ViewBindings.findChildViewById<View>(rootView, id) ?: return@run)
                id = R.id.tv_empty_top
                val tvEmptyTop = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_empty_bottom
                val tvEmptyBottom = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_history
                val rvHistory = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return ActivityRewardsHistoryBinding(rootView as ConstraintLayout, backButton, rewardsMenuToolbar, tvEmptyTop, tvEmptyBottom, rvHistory)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
