/*
 * Builds a slide-to-unlock control. It inflates its layout into itself, snapshots the starting
 * constraints and works out how far tvUnlock can slide: at once if the root is already laid out,
 * otherwise through UnlockButtonLayoutListener. Touches on tvUnlock go to
 * UnlockButtonTouchListener, which gets this instance and its public fields. animateReset brings
 * the label back to translation 0 and then calls its callback. setLocked puts back the snapshot
 * when unlocking.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zalnera.wallace.R
import databinding.HorizontalUnlockButtonLayoutBinding
import kotlin.math.max
import listener.UnlockAnimationUpdateListener
import app.search.widget.UnlockButtonLayoutListener
import listener.UnlockButtonTouchListener

class HorizontalUnlockButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    var clickListener: OnClickListener? = null

    var unlockOffset = 0f

    var startX: Float = DEFAULT_VALUE.toFloat()

    var maxSlide: Float = DEFAULT_VALUE.toFloat()

    private var locked = false

    /**
     * Read once, when the view is built. startX and the duration in animateReset both depend on
     * it.
     */
    var rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    lateinit var binding: HorizontalUnlockButtonLayoutBinding

    lateinit var mInitialConstraintSet: ConstraintSet

    init {

        binding =
            HorizontalUnlockButtonLayoutBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.horizontal_unlock_button_layout,
                    this,
                    false,
                ).also { addView(it) },
            )

        val initialCs = ConstraintSet()
        initialCs.clone(binding.root)
        mInitialConstraintSet = initialCs

        // Makes the sliding label draw only inside the root's outline.
        binding.root.clipToOutline = true
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            // Example: a 320 px root and an 80 px label give maxSlide 240. A negative difference
            // is clamped to 0.
            maxSlide = max(
                DEFAULT_VALUE,
                binding.root.width - binding.tvUnlock.width,
            ).toFloat()
            // In RTL the start moves left by the whole range. For example, the label at x 240 with
            // maxSlide 240 gives startX 0.
            startX = if (rtl) binding.tvUnlock.x - maxSlide else binding.tvUnlock.x
        } else {
            binding.root.addOnLayoutChangeListener(UnlockButtonLayoutListener(this))
        }

        binding.tvUnlock.setOnTouchListener(UnlockButtonTouchListener(this))
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Enabled mirrors the label's visibility. setEnabled does not call super, so the View's
     * enabled flag is left as it is.
     */
    override fun isEnabled(): Boolean = binding.tvUnlock.visibility == View.VISIBLE

    override fun setEnabled(enabled: Boolean) {
        binding.tvUnlock.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    fun setLocked(locked: Boolean) {
        // Only the change from locked to unlocked restores the snapshot. Any other call just
        // stores the flag.
        if (this.locked && !locked) {
            mInitialConstraintSet.applyTo(binding.root)
        }
        this.locked = locked
    }

    // Slides the label back to its start; the duration grows with the distance still to travel.
    fun animateReset(onEnd: () -> Unit) {
        binding.tvUnlock.animate()
            .translationX(0f)
            .setInterpolator(AccelerateInterpolator())
            .setInterpolator(BounceInterpolator())
            .setDuration(
                300 + (((if (rtl) maxSlide - binding.tvUnlock.x else binding.tvUnlock.x) / maxSlide) * 700).toLong(),
            )
            .setUpdateListener(UnlockAnimationUpdateListener(this))
            .withEndAction {
                // ViewPropertyAnimator runs end actions only when the animation ends normally, not
                // when it is canceled.
                onEnd()
            }
    }
}
