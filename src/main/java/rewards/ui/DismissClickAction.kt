/*
 * Click listener that runs the dismiss callback and does nothing when that callback is null.
 */
package rewards.ui

import android.view.View

internal class DismissClickAction(private val onDismiss: (() -> Unit)?) : (View) -> Unit {
    override fun invoke(view: View) {
        onDismiss?.invoke()
    }
}
