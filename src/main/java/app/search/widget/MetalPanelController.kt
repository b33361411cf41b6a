/*
 * Holds a nav bar binding and routes the title, subtitle, footer and click setters to its views.
 * bind must come first: it stores the binding and moves state from STATE_UNKNOWN to STATE_IDLE. It
 * also clips the back button and sets the forward icon. Any setter called before bind throws
 * IllegalStateException.
 */
package app.search.widget

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.NavBarBinding
import app.ui.extensions.onClick
import com.zalnera.wallace.R

/**
 * Controller for Metal Panel logic
 */
class MetalPanelController {

    var state = STATE_UNKNOWN
        private set

    var navbar: NavBarBinding? = null
        private set

    /**
     * Kept in fields so the lambda installed on the view reads the current listener each time it
     * fires; storing null makes later clicks do nothing.
     */
    private var onBackClick: ((View) -> Unit)? = null
    private var onForwardClick: ((View) -> Unit)? = null

    /**
     * Binds the view
     */
    fun bind(navBar: NavBarBinding) {
        navbar = navBar
        // Only bind sets STATE_IDLE, and it assigns navbar first, so the navbar!! calls in the
        // setters cannot meet null.
        state = STATE_IDLE

        navBar.apply {
            back.clipToOutline = true
            // Initialise forward button icon
            forward.setImageDrawable(
                ResourcesCompat.getDrawable(
                    forward.resources,
                    R.drawable.ic_v1_forward_white_transparent,
                    null
                )
            )
        }
    }

    fun setTitleText(text: String?) {
        when (state) {
            STATE_UNKNOWN -> throw IllegalStateException("Call setupUI first")
            STATE_IDLE -> navbar!!.line1.text = text
        }
    }

    fun setSubtitleText(text: String?) {
        when (state) {
            STATE_UNKNOWN -> throw IllegalStateException("Call setupUI first")
            STATE_IDLE -> navbar!!.line2.text = text
        }
    }

    fun setFooterText(text: String?) {
        when (state) {
            STATE_UNKNOWN -> throw IllegalStateException("Call setupUI first")
            STATE_IDLE -> navbar!!.line3.text = text
        }
    }

    /**
     * Clicks
     */
    fun setOnBackClickListener(clickListener: ((View) -> Unit)?) {
        // The listener is stored before the state check, so it is kept even when the call then
        // throws.
        onBackClick = clickListener

        when (state) {
            STATE_UNKNOWN -> throw IllegalStateException("Call setupUI first")
            STATE_IDLE -> {
                // The handler goes on backView, and reinstalling it on each call replaces the
                // wrapper that onClick set before.
                navbar!!.backView.onClick {
                    onBackClick?.invoke(it)
                }
            }
        }
    }

    fun setOnForwardClickListener(clickListener: ((View) -> Unit)?) {
        onForwardClick = clickListener

        when (state) {
            STATE_UNKNOWN -> throw IllegalStateException("Call setupUI first")
            STATE_IDLE -> {
                navbar!!.forward.onClick {
                    onForwardClick?.invoke(it)
                }
            }
        }
    }

    /**
     * States
     */
    private companion object {
        /**
         * Only these two states exist, and every when block handles both, so no setter silently
         * skips a call.
         */
        private const val STATE_UNKNOWN = 1
        private const val STATE_IDLE = 2
    }
}
