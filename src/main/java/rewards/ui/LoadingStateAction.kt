package rewards.ui

import android.view.View

/**
 * Does nothing; bound to the content layout in the loading state.
 */
internal object LoadingStateAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
