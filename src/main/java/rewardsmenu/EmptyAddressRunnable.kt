package rewardsmenu

import android.app.Activity

/**
 * Posted by the rewards menu when the rewards address becomes empty (the account was
 * disconnected): without a rewards user the menu has nothing to show, so it closes.
 */
class EmptyAddressRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        activity.finish()
    }
}
