package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton
import databinding.IncludedHeaderTitleBinding

/**
 * Binding of layout/fragment_rewards_optimization, as view binding generates it: one field per view with an id.
 */
class FragmentRewardsOptimizationBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val includedHeader: IncludedHeaderTitleBinding,
    @JvmField val recyclerview: RecyclerView,
    @JvmField val wbContinue: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRewardsOptimizationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRewardsOptimizationBinding {
            val root = inflater.inflate(R.layout.fragment_rewards_optimization, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentRewardsOptimizationBinding {
            var id = R.id.included_header
            run {
                id = R.id.included_header
                val includedHeaderView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val includedHeader = IncludedHeaderTitleBinding.bind(includedHeaderView)
                id = R.id.recyclerview
                val recyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val wbContinue = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return FragmentRewardsOptimizationBinding(rootView as ConstraintLayout, includedHeader, recyclerview, wbContinue)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
