package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/popup_simplex_transaction, as view binding generates it: one field per view with an id.
 */
class PopupSimplexTransactionBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val iconView: AppCompatImageView,
    @JvmField val titleView: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val actionView: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopupSimplexTransactionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopupSimplexTransactionBinding {
            val root = inflater.inflate(R.layout.popup_simplex_transaction, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PopupSimplexTransactionBinding {
            var id = R.id.ic_popup_image
            run {
                val iconView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
                id = R.id.tv_title_text
                val titleView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_subtitle_text
                val subtitleView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_continue
                val actionView = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return PopupSimplexTransactionBinding(rootView as ConstraintLayout, iconView, titleView, subtitleView, actionView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
