/*
 * Builds a drag-to-sign control. The init block inflates the layout into this view, copies the
 * label attribute into the signed text, snapshots the starting constraints and works out the drag
 * range, either at once or later through a layout-change listener. Touches on vButton go to
 * SignButtonTouchListener, which is given this instance. updateProgress turns a drag position into
 * alphas, and setLocked restores the snapshot when the button goes from locked to unlocked. The
 * enabled state is kept as the arrow's visibility.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zalnera.wallace.R
import databinding.HorizontalSignButtonBinding
import kotlin.math.max
import kotlin.math.min
import app.search.widget.SignButtonLayoutListener
import listener.SignButtonTouchListener

class HorizontalSignButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    var clickListener: OnClickListener? = null

    lateinit var binding: HorizontalSignButtonBinding

    var label: String = ""

    lateinit var mInitialConstraintSet: ConstraintSet

    private var locked = false

    /**
     * Keeps the listener in clickListener instead of passing it to the View base class.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Enabled is read back from the arrow's visibility. setEnabled does not call super, so the
     * View's own enabled flag stays unchanged.
     */
    override fun isEnabled(): Boolean = binding.ivArrow.visibility == View.VISIBLE

    override fun setEnabled(enabled: Boolean) {
        binding.ivArrow.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.vButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    var pendingOffset = 0f

    var startOffset: Float = DEFAULT_VALUE.toFloat()

    var maxSlide: Float = DEFAULT_VALUE.toFloat()

    /**
     * Read once, when the view is built. startOffset and updateProgress both mirror their math on
     * it.
     */
    var rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    init {
        binding =
            HorizontalSignButtonBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.horizontal_sign_button_layout,
                    this@HorizontalSignButton,
                    false,
                ).also { addView(it) },
            )
        // Index 0 of the HorizontalSignButton styleable is read as the label. recycle in the
        // finally block releases the TypedArray even if the read throws.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.HorizontalSignButton,
        ).apply {
            try {
                getString(0)?.let {
                    label = it
                }
            } finally {
                recycle()
            }
        }

        binding.tvSigned.text = label

        // Holds the constraints as inflated. setLocked puts them back on unlock.
        val cs = ConstraintSet()
        cs.clone(binding.root)
        mInitialConstraintSet = cs

        // Widths mean nothing before layout, so until then the layout listener is given this view.
        if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
            binding.root.addOnLayoutChangeListener(SignButtonLayoutListener(this))
        } else {
            // Example: a 300 px root and a 60 px button give maxSlide 240. A button wider than the
            // root gives 0, and updateProgress then returns at once.
            maxSlide = max(
                DEFAULT_VALUE,
                binding.root.width - binding.vButton.width,
            ).toFloat()
            // In RTL the start moves left by the whole range. For example, the arrow at x 240 with
            // maxSlide 240 gives startOffset 0.
            startOffset = if (rtl) binding.ivArrow.x - maxSlide else binding.ivArrow.x
        }

        binding.vButton.setOnTouchListener(
            SignButtonTouchListener(this),
        )
    }

    // Cross-fades from the unlocked to the signed look as the button is dragged.
    fun updateProgress(value: Float) {
        // Guards the division below. With less than one pixel of range, the alphas keep their
        // current values.
        if (maxSlide < 1f) return

        // RTL reverses the direction: value 60 with maxSlide 240 gives 180.
        val rawProgress = if (rtl) maxSlide - value else value
        // Clamped to 0..1. For example, 180 / 240 gives 0.75.
        val progress = min(1f, max(0f, rawProgress / maxSlide))

        binding.vBackgroundUnlocked.alpha = 1f - progress
        binding.vButton.alpha = 1f - progress

        binding.vBackgroundSigned.alpha = progress
        // The text stays hidden for the first half, then fades in at double rate. Progress 0.75
        // gives alpha 0.5, and 1 gives 1.
        binding.tvSigned.alpha = if (progress <= 0.5f) {
            0f
        } else {
            2 * progress - 1f
        }
    }

    fun setLocked(locked: Boolean) {
        // Only the change from locked to unlocked resets the constraints. Locking, or setting the
        // same state again, just stores the flag.
        if (this.locked && !locked) {
            mInitialConstraintSet.applyTo(binding.root)
        }
        this.locked = locked
    }
}
