package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.NavBarBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_rewards_logs, as view binding generates it: one field per view with an id.
 */
class ActivityRewardsLogsBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val navbar: NavBarBinding,
    @JvmField val clTier: ConstraintLayout,
    @JvmField val tvTier: TextView,
    @JvmField val cpiTier: CircularProgressIndicator,
    @JvmField val globalRankingLl: LinearLayout,
    @JvmField val rankIcon: ImageView,
    @JvmField val rankText: TextView,
    @JvmField val tvNoPermissions: TextView,
    @JvmField val llEmpty: LinearLayout,
    @JvmField val tvEmpty: TextView,
    @JvmField val wbPositive: WallaceButton,
    @JvmField val wbNegative: WallaceButton,
    @JvmField val rvContent: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRewardsLogsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRewardsLogsBinding {
            val root = inflater.inflate(R.layout.activity_rewards_logs, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityRewardsLogsBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.navbar
                val navbarView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val navbar = NavBarBinding.bind(navbarView)
                id = R.id.cl_tier
                val clTier = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_tier
                val tvTier = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.cpi_tier
                val cpiTier = ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, id) ?: return@run
                id = R.id.global_ranking_ll
                val globalRankingLl = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.rank_icon
                val rankIcon = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.rank_text
                val rankText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_no_permissions
                val tvNoPermissions = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.ll_empty
                val llEmpty = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.tv_empty
                val tvEmpty = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_positive
                val wbPositive = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_negative
                val wbNegative = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.rv_content
                val rvContent = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return ActivityRewardsLogsBinding(rootView as ConstraintLayout, backButton, navbar, clTier, tvTier, cpiTier, globalRankingLl, rankIcon, rankText, tvNoPermissions, llEmpty, tvEmpty, wbPositive, wbNegative, rvContent)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
