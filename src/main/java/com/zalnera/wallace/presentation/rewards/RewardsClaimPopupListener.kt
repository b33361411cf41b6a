package com.zalnera.wallace.presentation.rewards

import android.os.Bundle
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import popup.OldMultiPopupAction

/**
 * Popup listener that closes the [RewardsClaimActivity] on any popup action.
 *
 * @property activity the instance of [RewardsClaimActivity] that is finished.
 */
class RewardsClaimPopupListener(private val activity: RewardsClaimActivity): OldMultiPopup.PopupListener {

    /**
     * Every action and path closes the activity; params and action are ignored.
     */
    override fun onPopupAction(action: OldMultiPopup.Action, popupParams: Bundle?, popupPath: OldMultiPopupAction.PopupPath) {
        activity.finish()
    }
}
