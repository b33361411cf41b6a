/*
 * Closes the survey screen by popping the activity's back stack, whatever popup action arrives.
 */
package app.rewards.heatmap

import android.os.Bundle
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import popup.OldMultiPopupAction

class RewardsSurveyPopupListener(
    private val fragment: RewardsSurveyFragment
) : OldMultiPopup.PopupListener {

    override fun onPopupAction(action: OldMultiPopup.Action, state: Bundle?, path: OldMultiPopupAction.PopupPath) {
        // Posted to the root view so the pop runs after the current callback, and it needs binding
        // to be set.
        fragment.binding.root.post {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
