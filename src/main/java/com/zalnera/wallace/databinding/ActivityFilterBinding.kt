package com.zalnera.wallace.databinding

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
 * Binding of layout/activity_filter, as view binding generates it: one field per view with an id.
 */
class ActivityFilterBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val sortDropdownSelector: TextView,
    @JvmField val sortRecyclerview: RecyclerView,
    @JvmField val networkDropdownSelector: TextView,
    @JvmField val networkRecyclerview: RecyclerView,
    @JvmField val accountDropdownSelector: TextView,
    @JvmField val accountRecyclerview: RecyclerView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFilterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFilterBinding {
            val root = inflater.inflate(R.layout.activity_filter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityFilterBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.sort_dropdown_selector
                val sortDropdownSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.sort_recyclerview
                val sortRecyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.network_dropdown_selector
                val networkDropdownSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.network_recyclerview
                val networkRecyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.account_dropdown_selector
                val accountDropdownSelector = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.account_recyclerview
                val accountRecyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                return ActivityFilterBinding(rootView as ConstraintLayout, backButton, sortDropdownSelector, sortRecyclerview, networkDropdownSelector, networkRecyclerview, accountDropdownSelector, accountRecyclerview)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
