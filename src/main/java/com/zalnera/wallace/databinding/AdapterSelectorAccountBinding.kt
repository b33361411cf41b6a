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
 * Binding of layout/adapter_selector_account, as view binding generates it: one field per view with an id.
 */
class AdapterSelectorAccountBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val nameProvider: RadioButton,
    @JvmField val idProvider: TextView,
) : ViewBinding {
    // The name the callers use for the root.
    val contextProvider: ConstraintLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterSelectorAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterSelectorAccountBinding {
            val root = inflater.inflate(R.layout.adapter_selector_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterSelectorAccountBinding {
            var id = R.id.rb_selected
            run {
                val nameProvider = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.tv_account_name
                val idProvider = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterSelectorAccountBinding(rootView as ConstraintLayout, nameProvider, idProvider)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
