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
 * Binding of layout/adapter_single_choice, as view binding generates it: one field per view with an id.
 */
class AdapterSingleChoiceBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val titleView: ConstraintLayout,
    @JvmField val subtitleView: RadioButton,
    @JvmField val cardView: TextView,
) : ViewBinding {
    // The name the callers use for the root.
    val backButton: ConstraintLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdapterSingleChoiceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdapterSingleChoiceBinding {
            val root = inflater.inflate(R.layout.adapter_single_choice, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AdapterSingleChoiceBinding {
            var id = R.id.cl_answer
            run {
                val titleView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.rb_answer
                val subtitleView = ViewBindings.findChildViewById<RadioButton>(rootView, id) ?: return@run
                id = R.id.tv_answer
                val cardView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return AdapterSingleChoiceBinding(rootView as ConstraintLayout, titleView, subtitleView, cardView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
