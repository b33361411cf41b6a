package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zalnera.wallace.presentation.widget.HorizontalUnlockButton
import kotlin.math.max
import kotlin.math.min

/**
 * Drags the unlock label along the track. Let go at the far end (90 % of the way or more), the
 * button locks and reports a click to its listener; anywhere else the label slides back.
 */
class UnlockButtonTouchListener(private val button: HorizontalUnlockButton) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!button.isEnabled || button.maxSlide < 1f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Where the finger sits on the label, so the label doesn't jump under it.
                button.unlockOffset = event.rawX - view.translationX
            }
            MotionEvent.ACTION_MOVE -> {
                val moved = event.rawX - button.unlockOffset
                // The label moves toward the end: right in LTR, left in RTL.
                view.translationX = if (button.rtl) min(0f, max(-button.maxSlide, moved)) else max(0f, min(button.maxSlide, moved))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val progress = Math.abs(view.translationX) / button.maxSlide
                if (event.actionMasked == MotionEvent.ACTION_UP && progress >= UNLOCK_PROGRESS) {
                    button.setLocked(true)
                    button.clickListener?.onClick(button)
                } else {
                    button.animateReset {}
                }
            }
            else -> return false
        }
        return true
    }

    companion object {
        const val UNLOCK_PROGRESS = 0.9f
    }
}
