/*
 * Writes each integer animated value into the view's layout width, then requests layout so each
 * frame's resize is applied.
 */
package app.search.widget

import android.animation.ValueAnimator
import android.view.View

internal class WidthAnimationListener(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        view.layoutParams.width = animatedValue
        view.requestLayout()
    }
}
