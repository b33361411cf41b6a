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
 * Binding of layout/adapter_sort, as view binding generates it: one field per view with an id.
 */
class AdapterSortBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val radiobutton: RadioButton,
    @JvmField val tvSortFilterName: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterSortBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterSortBinding {
            val root = inflater.inflate(R.layout.adapter_sort, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterSortBinding {
            var id = R.id.rb_sort
            run {
                val radiobutton = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.tv_sort_filter_name
                val tvSortFilterName = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterSortBinding(rootView as ConstraintLayout, radiobutton, tvSortFilterName)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
