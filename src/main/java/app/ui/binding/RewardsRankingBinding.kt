package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.zalnera.wallace.R

/**
 * Binding of layout/rewards_ranking, as view binding generates it: one field per view with an id.
 */
class RewardsRankingBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val rankingTitle: TextView,
    @JvmField val tvSelector: TextView,
    @JvmField val shimmer: ShimmerFrameLayout,
    @JvmField val emptyViewList: TextView,
    @JvmField val rvRanking: RecyclerView,
    @JvmField val clFooter: ConstraintLayout,
    @JvmField val tvRankingPosition: TextView,
    @JvmField val ivFooterAvatar: ImageView,
    @JvmField val tvUsername: TextView,
    @JvmField val tvBalance: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RewardsRankingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardsRankingBinding {
            val root = inflater.inflate(R.layout.rewards_ranking, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RewardsRankingBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.ranking_title
                val rankingTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_selector
                val tvSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.shimmer
                val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, id) ?: return@run
                id = R.id.empty_view_list
                val emptyViewList = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.rv_ranking
                val rvRanking = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.cl_footer
                val clFooter = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.tv_ranking_position
                val tvRankingPosition = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.iv_footer_avatar
                val ivFooterAvatar = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_username
                val tvUsername = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_balance
                val tvBalance = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return RewardsRankingBinding(rootView as ConstraintLayout, backButton, rankingTitle, tvSelector, shimmer, emptyViewList, rvRanking, clFooter, tvRankingPosition, ivFooterAvatar, tvUsername, tvBalance)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
