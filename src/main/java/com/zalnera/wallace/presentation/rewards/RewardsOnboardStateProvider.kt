package com.zalnera.wallace.presentation.rewards

import app.popup.AddressBelongsOtherUserPopup

/**
 * Returns a new popup instance on every call, never a shared one.
 */
class RewardsOnboardStateProvider(private val activity: RewardsOnboardActivity) : () -> Any {
    override fun invoke(): Any = AddressBelongsOtherUserPopup()
}
