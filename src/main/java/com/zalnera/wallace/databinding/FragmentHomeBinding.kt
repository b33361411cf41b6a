package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/fragment_home, as view binding generates it: one field per view with an id.
 */
class FragmentHomeBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val shareButton: ImageView,
    @JvmField val swipeToRefreshLayout: SwipeRefreshLayout,
    @JvmField val nestedScrollView: NestedScrollView,
    @JvmField val clAdvisorContainer: ConstraintLayout,
    @JvmField val totalBalanceText: TextView,
    @JvmField val spacePreWalletCardsLoaded: Space,
    @JvmField val rvBalances: RecyclerView,
    @JvmField val llNewsHeader: LinearLayout,
    @JvmField val rvNews: RecyclerView,
    @JvmField val rvCollapsableBalances: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentHomeBinding {
            var id = R.id.share_button
            run {
                val shareButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.swipe_to_refresh_layout
                val swipeToRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, id) ?: return@run
                id = R.id.nested_scroll_view
                val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
                id = R.id.cl_advisor_container
                val clAdvisorContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.total_balance_text
                val totalBalanceText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.space_pre_wallet_cards_loaded
                val spacePreWalletCardsLoaded = ViewBindings.findChildViewById<Space>(rootView, id) ?: return@run
                id = R.id.rv_balances
                val rvBalances = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.ll_news_header
                val llNewsHeader = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
                id = R.id.rv_news
                val rvNews = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.rv_collapsable_balances
                val rvCollapsableBalances = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return FragmentHomeBinding(rootView as ConstraintLayout, shareButton, swipeToRefreshLayout, nestedScrollView, clAdvisorContainer, totalBalanceText, spacePreWalletCardsLoaded, rvBalances, llNewsHeader, rvNews, rvCollapsableBalances)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
