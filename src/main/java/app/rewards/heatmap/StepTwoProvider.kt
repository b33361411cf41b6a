/*
 * Creates a new NotValidReferralPopupFragment each time it is invoked and keeps the owner fragment
 * as a property.
 */
package app.rewards.heatmap

import androidx.fragment.app.Fragment

import app.popup.NotValidReferralPopupFragment

class StepTwoProvider(val owner: RewardsReferralFragment) : Function0<Fragment> {
    override fun invoke(): Fragment = NotValidReferralPopupFragment()
}
