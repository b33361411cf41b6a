/*
 * Each invocation returns a new CreateUserSuccessPopup, so callers get a fresh popup instance
 * every time.
 */
package com.zalnera.wallace.presentation.rewards

import popup.BaseV1Popup
import app.popup.CreateUserSuccessPopup

class RewardsOnboardModelProvider(private val activity: RewardsOnboardActivity) : () -> BaseV1Popup {
    override fun invoke(): BaseV1Popup = CreateUserSuccessPopup()
}
