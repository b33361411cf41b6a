package com.zalnera.wallace.presentation.rewards

import app.popup.RewardsTierPopup

/**
 * Creates a [RewardsTierPopup] for the [RewardsLogsActivity].
 *
 * @param activity The [RewardsLogsActivity] this provider belongs to.
 */
class LogsViewModelProvider(
    private val activity: RewardsLogsActivity
) : () -> RewardsTierPopup {

    /**
     * Each call builds a new popup with no arguments.
     */
    override operator fun invoke(): RewardsTierPopup {
        return RewardsTierPopup()
    }
}
