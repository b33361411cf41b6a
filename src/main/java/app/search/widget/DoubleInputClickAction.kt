/*
 * Click handler that forwards a click to the double input field's listener, and does nothing when
 * that listener is null.
 */
package app.search.widget

import android.view.View
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField

class DoubleInputClickAction(val field: WallaceDoubleInputField) : (View) -> Unit {
    override fun invoke(v: View) {
        field.mListener?.onActionClicked()
    }
}
