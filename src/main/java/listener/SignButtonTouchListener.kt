package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zalnera.wallace.presentation.widget.HorizontalSignButton
import kotlin.math.max
import kotlin.math.min

/**
 * Drags the sign button's handle (with its arrow) along the track, cross-fading the track as it
 * goes. Let go at the far end (90 % of the way or more), the button locks and reports a click to
 * its listener; anywhere else the handle goes back to the start.
 */
class SignButtonTouchListener(private val button: HorizontalSignButton) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!button.isEnabled || button.maxSlide < 1f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Where the finger sits on the handle, so the handle doesn't jump under it.
                button.pendingOffset = event.rawX - view.translationX
            }
            MotionEvent.ACTION_MOVE -> {
                val moved = event.rawX - button.pendingOffset
                // The handle moves toward the end: right in LTR, left in RTL.
                moveTo(view, if (button.rtl) min(0f, max(-button.maxSlide, moved)) else max(0f, min(button.maxSlide, moved)))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val progress = Math.abs(view.translationX) / button.maxSlide
                if (event.actionMasked == MotionEvent.ACTION_UP && progress >= SIGN_PROGRESS) {
                    button.setLocked(true)
                    button.clickListener?.onClick(button)
                } else {
                    moveTo(view, 0f)
                }
            }
            else -> return false
        }
        return true
    }

    private fun moveTo(view: View, translation: Float) {
        view.translationX = translation
        button.binding.ivArrow.translationX = translation
        // updateProgress takes the handle's distance from startOffset (RTL starts maxSlide in).
        button.updateProgress(button.binding.ivArrow.x - button.startOffset)
    }

    companion object {
        const val SIGN_PROGRESS = 0.9f
    }
}
