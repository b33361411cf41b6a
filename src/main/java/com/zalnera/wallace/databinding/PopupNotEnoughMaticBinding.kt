package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/popup_not_enough_matic, as view binding generates it: one field per view with an id.
 */
class PopupNotEnoughMaticBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val tvTitleText: TextView,
    @JvmField val tvSubtitleText: TextView,
    @JvmField val wbBuyMatic: WallaceButton,
    @JvmField val wbBack: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PopupNotEnoughMaticBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopupNotEnoughMaticBinding {
            val root = inflater.inflate(R.layout.popup_not_enough_matic, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PopupNotEnoughMaticBinding {
            var id = R.id.tv_title_text
            run {
                val tvTitleText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.tv_subtitle_text
                val tvSubtitleText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_buy_matic
                val wbBuyMatic = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                id = R.id.wb_back
                val wbBack = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return PopupNotEnoughMaticBinding(rootView as ConstraintLayout, tvTitleText, tvSubtitleText, wbBuyMatic, wbBack)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
