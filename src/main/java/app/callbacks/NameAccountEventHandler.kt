/*
 * Turns each NameAccountEvent into an action on NameAccountActivity. An import request opens
 * ImportAccountActivity for the entered name with slide animations. ShowInfoDialog shows a popup.
 * Finished returns a result and closes the screen. Every event returns true.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.presentation.account.ImportAccountActivity
import com.zalnera.wallace.presentation.account.NameAccountActivity

class NameAccountEventHandler(
    private val activity: NameAccountActivity
) : (NameAccountEvent) -> Boolean {
    override fun invoke(event: NameAccountEvent): Boolean {
        when (event) {
            is NameAccountEvent.ImportRequested -> {
                activity.resultLauncher.launch(
                    ImportAccountActivity.newIntent(activity, event.accountName),
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }

            is NameAccountEvent.ShowInfoDialog -> {
                activity.popupManager.show(SavedStateParameters(activity))
            }

            is NameAccountEvent.Finished -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The extra's key is the ManageWalletAction class name and its value an
                        // ordinal, so reordering that enum changes what receivers read.
                        putExtra(ManageWalletAction::class.java.name, ManageWalletAction.RECENT_ADDED_ACCOUNT.ordinal)
                    }
                )
                activity.finish()
            }
        }
        return true
    }
}
