// Stands for Facebook Shimmer's ShimmerFrameLayout (com.facebook.shimmer, not among the app's
// libraries): the layout the rewards ranking shows while its list loads. Only the calls the app
// makes: starting shows it, stopping hides it; nothing is animated.
package com.facebook.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ShimmerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun startShimmer() {
        visibility = View.VISIBLE
    }

    fun stopShimmer() {
        visibility = View.GONE
    }
}
