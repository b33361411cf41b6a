/*
 * Turns each ValidateEvent into navigation on ValidateMnemonicActivity. Success opens account
 * selection and CreatePinRequired opens PIN creation in reset mode. AlreadyImported and
 * NotExistInApp each show an error popup with their own listener.
 */
package app.wallet.load

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType
import com.zalnera.wallace.presentation.pin.CreatePinActivity
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity
import popup.OldMultiPopupAction as PopupSpec
import kotlin.jvm.internal.Lambda

class ValidateEventHandler(private val activity: ValidateMnemonicActivity) :
    Lambda<Boolean>(1), (ValidateEvent) -> Boolean {
    override fun invoke(event: ValidateEvent): Boolean {
        when (event) {
            is ValidateEvent.Success -> {
                val intent = Intent(activity, SelectAccountsActivity::class.java)
                intent.putExtra("wallet_name_arg", event.walletName)
                intent.putExtra("mnemonic_arg", event.mnemonic)
                // The inside-app flag is copied from the activity's own intent, or false when it
                // is absent, so the account screen keeps the same origin.
                intent.putExtra(
                    "create_load_inside_app_arg",
                    activity.intent.getBooleanExtra("create_load_inside_app_arg", false)
                )
                // Launching through resultLauncher sends the next screen's result back to this
                // activity; the slide_in_right and slide_out_left animations are applied.
                activity.resultLauncher.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }
            is ValidateEvent.AlreadyImported -> {
                activity.showPopup(
                    PopupSpec.PopupPath.ALREADY_MNEMONIC_IMPORTED_ERROR_TYPE,
                    AlreadyImportedPopupListener()
                )
            }
            is ValidateEvent.CreatePinRequired -> {
                val intent = Intent(activity, CreatePinActivity::class.java)
                // The reset mode is sent as the ordinal of RESET under the enum class's full name,
                // so reordering the enum's constants changes the number sent.
                intent.putExtra(
                    CreatePinConfigurationType::class.java.name,
                    CreatePinConfigurationType.RESET.ordinal
                )
                activity.resultLauncher.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }
            is ValidateEvent.NotExistInApp -> {
                activity.showPopup(
                    PopupSpec.PopupPath.NOT_EXIST_MNEMONIC_IN_APP_RESTORE_PIN_TYPE,
                    NotExistPopupListener()
                )
            }
        }
        // Every event yields true, whichever branch ran.
        return true
    }
}
