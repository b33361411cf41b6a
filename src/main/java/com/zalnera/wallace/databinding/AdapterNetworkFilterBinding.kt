package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/adapter_network_filter, as view binding generates it: one field per view with an id.
 */
class AdapterNetworkFilterBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val name: RadioButton,
    @JvmField val description: TextView,
) : ViewBinding {
    // The name the callers use for the root.
    val id: ConstraintLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterNetworkFilterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterNetworkFilterBinding {
            val root = inflater.inflate(R.layout.adapter_network_filter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterNetworkFilterBinding {
            var id = R.id.rb_selected
            run {
                val name = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.tv_name
                val description = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterNetworkFilterBinding(rootView as ConstraintLayout, name, description)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
