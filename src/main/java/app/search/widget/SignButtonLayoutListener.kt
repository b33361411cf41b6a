/*
 * One-shot layout listener that, on the first layout, sets the sign button's slide range and its
 * starting arrow offset.
 */
package app.search.widget

import android.view.View
import com.zalnera.wallace.presentation.widget.HorizontalSignButton
import kotlin.math.max

class SignButtonLayoutListener(val button: HorizontalSignButton) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that later layouts do not recompute the positions.
        view.removeOnLayoutChangeListener(this)
        // Initialise positions
        button.maxSlide = max(0 , view.width - button.binding.vButton.width).toFloat()
        // In RTL the start offset is moved back by the full slide range.
        button.startOffset =
            if(button.rtl) button.binding.ivArrow.x - button.maxSlide
            else button.binding.ivArrow.x
    }
}
