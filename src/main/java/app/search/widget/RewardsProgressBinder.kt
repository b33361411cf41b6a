/*
 * Shows a rewards tier label and a circular indicator filled with the part of the tier not yet
 * reached. Views and info may arrive in either order. bind stores the views and replays the last
 * info, while updateInfo stores the info and writes to whichever views are non-null.
 */
package app.search.widget

import android.widget.TextView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsInfo
import com.zalnera.wallace.data.model.RewardsTier
import com.google.android.material.progressindicator.CircularProgressIndicator

class RewardsProgressBinder {

    private var label: TextView? = null
    private var progressIndicator: CircularProgressIndicator? = null
    /**
     * Last info received, kept so that a later bind can show it at once.
     */
    private var info: RewardsInfo? = null

    /**
     * Binds information about the rewards
     */
    fun bind(label: TextView?, progressIndicator: CircularProgressIndicator?) {
        this.label = label
        this.progressIndicator = progressIndicator

        info?.let {
            updateInfo(it)
        }
    }

    /**
     * Updates values to the user interface
     */
    fun updateInfo(info: RewardsInfo) {
        this.info = info
        val label = label
        if (label != null) {
            // Each of the four tiers maps to its own button string resource.
            val stringRes = when (info.tier) {
                RewardsTier.LEVEL_1 -> R.string.tier_level1_01_button
                RewardsTier.LEVEL_2 -> R.string.tier_level1_02_button
                RewardsTier.LEVEL_3 -> R.string.tier_level1_03_button
                RewardsTier.LEVEL_4 -> R.string.tier_level1_04_button
            }
            label.text = label.context.getString(stringRes)
        }
        val progressIndicator = progressIndicator
        if (progressIndicator != null) {
            // The indicator fills inversely to progress: max 100 and tierProgress.value 0.3 give
            // 100 - 30 = 70.
            progressIndicator.progress =
                progressIndicator.max -
                        (info.tierProgress.value * progressIndicator.max.toFloat()).toInt()
        }
    }
}
