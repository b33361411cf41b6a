/*
 * Locks the PIN keyboard while an animation on the PinActivity plays, and calls updateCircles at
 * its start and end. When the animation ends, the keyboard is unlocked only if the PIN is not in a
 * blocked state.
 */
package app.pin

import android.view.animation.Animation
import com.zalnera.wallace.data.model.presentation.PinConfigurationType
import com.zalnera.wallace.presentation.pin.PinActivity

class PinAnimationListener(val activity: PinActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        PinActivity.updateCircles(activity, true)
        activity.setKeyboardEnabled(false)
    }

    override fun onAnimationEnd(animation: Animation) {
        // If uiState holds no value, type is null and every check below passes, so the keyboard is
        // re-enabled.
        PinActivity.updateCircles(activity, false)
        // The keyboard stays disabled while the PIN is blocked
        if (activity.viewModel.uiState.value?.type !== PinConfigurationType.BLOCKED_ALWAYS
            && activity.viewModel.uiState.value?.type !== PinConfigurationType.BLOCKED_1_HOUR
            && activity.viewModel.uiState.value?.type !== PinConfigurationType.BLOCKED_5_MINUTES
            && activity.viewModel.uiState.value?.type
            !== PinConfigurationType.BLOCKED_1_MINUTE
        ) {
            activity.setKeyboardEnabled(true)
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
