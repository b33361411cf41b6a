/*
 * The listener for the already-imported mnemonic popup; it takes no action for any button, bundle
 * or popup path.
 */
package app.wallet.load

import android.os.Bundle
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import popup.OldMultiPopupAction as PopupSpec

class AlreadyImportedPopupListener : OldMultiPopup.PopupListener {
    override fun onPopupAction(
        action: OldMultiPopup.Action,
        bundle: Bundle?,
        popupPath: PopupSpec.PopupPath
    ) {
    }
}
