package listener

import android.animation.ValueAnimator
import com.zalnera.wallace.presentation.widget.HorizontalUnlockButton

/**
 * Redraws the track while the label slides back, as the track clips the label to its outline.
 */
class UnlockAnimationUpdateListener(private val button: HorizontalUnlockButton) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        button.binding.root.invalidate()
    }
}
