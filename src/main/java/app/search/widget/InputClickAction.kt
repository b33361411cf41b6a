/*
 * Click handler that forwards a click to the input field's listener, if one is set.
 */
package app.search.widget

import android.view.View
import com.zalnera.wallace.presentation.widget.WallaceInputField

class InputClickAction(val field: WallaceInputField) : (View) -> Unit {
    override fun invoke(v: View) {
        field.mListener?.onActionClicked()
    }
}
