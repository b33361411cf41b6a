/*
 * Each invocation returns a new AddressBelongsOtherUserPopup, so callers get a fresh popup
 * instance every time.
 */
package com.zalnera.wallace.presentation.rewards

import popup.BaseV1Popup
import app.popup.AddressBelongsOtherUserPopup

class RewardsOnboardStateProvider(private val activity: RewardsOnboardActivity) : () -> BaseV1Popup {
    override fun invoke(): BaseV1Popup = AddressBelongsOtherUserPopup()
}
