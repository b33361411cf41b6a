package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.widget.WallaceButton

/**
 * Binding of layout/activity_game_detail, as view binding generates it: one field per view with an id.
 */
class ActivityGameDetailBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val ivImage: ImageView,
    @JvmField val tvNewsDescription: TextView,
    @JvmField val wbWebsite: WallaceButton,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGameDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGameDetailBinding {
            val root = inflater.inflate(R.layout.activity_game_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityGameDetailBinding {
            var id = R.id.back_button
            run {
                val backButton = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.iv_image
                val ivImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
                id = R.id.tv_news_description
                val tvNewsDescription = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                id = R.id.wb_website
                val wbWebsite = ViewBindings.findChildViewById<WallaceButton>(rootView, id) ?: return@run
                return ActivityGameDetailBinding(rootView as ConstraintLayout, backButton, ivImage, tvNewsDescription, wbWebsite)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
