/*
 * Supplies the rewards screen's cannot-claim popup for one event. The event must be a
 * ShowMessageEvent, otherwise the cast throws ClassCastException.
 */
package com.zalnera.wallace.presentation.main

import androidx.fragment.app.Fragment
import app.filter.RewardsViewModel.RewardsEvent

class ClaimErrorPopupProvider(
    private val fragment: RewardsFragment,
    private val error: RewardsEvent
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment.getCannotClaimPopup((error as RewardsEvent.ShowMessageEvent).messageRes)
    }
}
