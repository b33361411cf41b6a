package backpress

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Gives a screen's fragments the back press first: the first visible fragment whose own child
 * back stack has entries pops one and consumes the press. Returns false when none did, so the
 * activity's default back press runs.
 */
object BackPressHandler {
    fun handle(activity: FragmentActivity, fragments: List<Fragment>): Boolean {
        for (fragment in fragments) {
            if (fragment.isVisible && fragment.childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager.popBackStack()
                return true
            }
        }
        return false
    }
}
