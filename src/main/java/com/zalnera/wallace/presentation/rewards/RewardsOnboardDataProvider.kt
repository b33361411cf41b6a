package com.zalnera.wallace.presentation.rewards

import app.popup.GenericErrorPopupFragment

/**
 * Builds a fresh error popup on each call, through the factory, with this activity.
 */
class RewardsOnboardDataProvider(private val activity: RewardsOnboardActivity) : () -> Any {
    override fun invoke(): Any = GenericErrorPopupFragment.GenericErrorCallbacks.GenericErrorFactory.create(activity)
}
