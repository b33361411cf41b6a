/*
 * Each invocation builds its popup by calling newInstance on the held activity.
 */
package com.zalnera.wallace.presentation.rewards

import popup.BaseV1Popup
import app.popup.GenericErrorPopupFragment

class RewardsOnboardDataProvider(private val activity: RewardsOnboardActivity) : () -> BaseV1Popup {
    override fun invoke(): BaseV1Popup = activity.newInstance()
}
