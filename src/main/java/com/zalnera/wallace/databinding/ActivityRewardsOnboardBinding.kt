package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/activity_rewards_onboard, as view binding generates it: one field per view with an id.
 */
class ActivityRewardsOnboardBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val flContainer: FrameLayout,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRewardsOnboardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRewardsOnboardBinding {
            val root = inflater.inflate(R.layout.activity_rewards_onboard, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityRewardsOnboardBinding {
            var id = R.id.fl_container
            run {
                val flContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: return@run
                return ActivityRewardsOnboardBinding(rootView as ConstraintLayout, flContainer)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
