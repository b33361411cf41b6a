/*
 * A popup listener that finishes the survey activity on every callback, whatever action, data
 * bundle or path is reported.
 */
package com.zalnera.wallace.presentation.main

import android.os.Bundle
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import popup.OldMultiPopupAction

class FinishOnDismissListener(
    private val activity: SurveyActivity
) : OldMultiPopup.PopupListener {
    override fun onPopupAction(action: OldMultiPopup.Action, data: Bundle?, path: OldMultiPopupAction.PopupPath) {
        activity.finish()
    }
}
