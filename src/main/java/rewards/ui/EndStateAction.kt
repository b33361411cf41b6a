/*
 * Click listener that does nothing; the footer sets it when there is nothing more to load.
 */
package rewards.ui

import android.view.View

internal object EndStateAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
