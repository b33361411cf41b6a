package com.zalnera.wallace.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of layout/activity_news_detail that NewsDetailActivity keeps, under the names it reads
 * them by; the activity looks them up itself and builds this holder.
 */
class ActivityNewsDetailBinding(
    override val root: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val description: TextView,
    @JvmField val title: TextView,
) : ViewBinding
