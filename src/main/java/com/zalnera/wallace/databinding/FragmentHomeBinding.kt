package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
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
    @JvmField val rvCollapsableBalances: RecyclerView,
    @JvmField val rvBalances: RecyclerView,
    @JvmField val rvNews: RecyclerView,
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
                id = R.id.rv_collapsable_balances
                val rvCollapsableBalances = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.rv_balances
                val rvBalances = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.rv_news
                val rvNews = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return FragmentHomeBinding(rootView as ConstraintLayout, shareButton, swipeToRefreshLayout, rvCollapsableBalances, rvBalances, rvNews)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
