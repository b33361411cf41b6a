package rewards.ui

import android.view.View

/**
 * The view is ignored; with a null callback the action does nothing.
 */
internal class LoadMoreClickAction(private val onClick: (() -> Unit)?) : (View) -> Unit {
    override fun invoke(view: View) {
        onClick?.invoke()
    }
}
