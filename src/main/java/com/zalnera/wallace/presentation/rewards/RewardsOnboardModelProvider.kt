package com.zalnera.wallace.presentation.rewards

import app.popup.CreateUserSuccessPopup

/**
 * Returns a new success popup instance on every call, never a shared one.
 */
class RewardsOnboardModelProvider(private val activity: RewardsOnboardActivity) : () -> Any {
    override fun invoke(): Any = CreateUserSuccessPopup()
}
