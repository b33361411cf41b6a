/*
 * Creates a new RewardsAlmostFinishedPopup each time it is invoked and keeps the owner fragment as
 * a property.
 */
package app.rewards.heatmap

import androidx.fragment.app.Fragment

import app.popup.RewardsAlmostFinishedPopup

class StepOneProvider(val owner: RewardsReferralFragment) : Function0<Fragment> {
    override fun invoke(): Fragment = RewardsAlmostFinishedPopup()
}
