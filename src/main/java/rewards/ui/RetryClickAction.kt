package rewards.ui

import android.view.View

/**
 * The view is ignored; with a null callback the action does nothing.
 */
internal class RetryClickAction(private val onRetry: (() -> Unit)?) : (View) -> Unit {
    override fun invoke(view: View) {
        onRetry?.invoke()
    }
}
