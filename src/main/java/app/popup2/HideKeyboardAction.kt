/*
 * A (View) -> Unit action that hides the soft keyboard from the activity's focused window; it
 * ignores the view passed in and uses only currentFocus.
 */
package app.popup2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Lambda

class HideKeyboardAction(private val activity: BasePopupActivity) : Lambda<Unit>(1),
    (View) -> Unit {

    override fun invoke(view: View) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }
}
