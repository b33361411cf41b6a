package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/wallace_double_input_bar_layout, as view binding generates it: one field per view with an id.
 */
class WallaceDoubleInputBarLayoutBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val errorView: TextView,
    @JvmField val formLayout: ConstraintLayout,
    @JvmField val divider: EditText,
    @JvmField val titleView: TextView,
    @JvmField val hintView: TextView,
    @JvmField val actionView: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WallaceDoubleInputBarLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WallaceDoubleInputBarLayoutBinding {
            val root = inflater.inflate(R.layout.wallace_double_input_bar_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WallaceDoubleInputBarLayoutBinding {
            var id = R.id.error_view
            run {
                val errorView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.form_layout
                val formLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
                id = R.id.divider
                val divider = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.hint_view
                val hintView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.action_view
                val actionView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return WallaceDoubleInputBarLayoutBinding(rootView as ConstraintLayout, errorView, formLayout, divider, titleView, hintView, actionView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
