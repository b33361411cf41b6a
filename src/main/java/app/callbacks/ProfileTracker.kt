package app.callbacks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.popup.AlreadyImportedPopupFragment
import app.popup.RecentAccountCreatedPopup
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.presentation.account.ImportAccountActivity
import com.zalnera.wallace.presentation.account.ImportAccountEvent

/**
 * Handles the import-account screen's events (ScreenObserver kind 0): a key already imported shows
 * its popup, an import that succeeded shows the imported-account popup, and closing that popup
 * ends the screen with RECENT_IMPORTED_ACCOUNT, which NameAccountActivity passes on. Every event
 * counts as handled.
 */
class ProfileTracker(
    private val activity: ImportAccountActivity
) : (ImportAccountEvent) -> Boolean {
    override fun invoke(event: ImportAccountEvent): Boolean {
        when (event) {
            is ImportAccountEvent.AccountAlreadyImported -> {
                activity.popupManager.showDialog { AlreadyImportedPopupFragment() }
            }
            is ImportAccountEvent.ImportSucceeded -> {
                activity.popupManager.showDialog {
                    RecentAccountCreatedPopup().apply {
                        arguments = Bundle().apply { putParcelable("purpose_selection", MethodName.IMPORT) }
                    }
                }
            }
            is ImportAccountEvent.PopupClosed -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(ManageWalletAction::class.java.name, ManageWalletAction.RECENT_IMPORTED_ACCOUNT.ordinal)
                )
                activity.finish()
            }
        }
        return true
    }
}
