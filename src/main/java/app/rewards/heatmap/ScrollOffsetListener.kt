/*
 * A one-shot layout listener: on the first layout change it detaches itself, then smoothly scrolls
 * the fragment's content to the filter label's current vertical offset.
 */
package app.rewards.heatmap

import android.view.View

class ScrollOffsetListener(
    private val fragment: RewardsOnboardAccountFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing first keeps later layout passes from scrolling again.
        view.removeOnLayoutChangeListener(this)
        fragment.binding.svContent.smoothScrollTo(0, fragment.binding.tvFilterAccounts.y.toInt())
    }
}
