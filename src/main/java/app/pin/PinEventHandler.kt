/*
 * Applies each PinEvent to the PinActivity. Circle events fade entries of mFilledCircles in or
 * out, and error events show a toast, shake the view, or both. Navigation events start a new
 * screen and close this one. Result events either return an action to the caller or launch
 * mnemonic validation through the activity's result launcher. The handler keeps no state of its
 * own.
 */
package app.pin

import android.content.Intent
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import app.util.ToastUtils
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.data.model.presentation.ManageWalletAction
import com.zalnera.wallace.data.model.presentation.MnemonicConfigurationType
import com.zalnera.wallace.presentation.main.MainActivity
import com.zalnera.wallace.presentation.onboard.SelectMethodActivity
import com.zalnera.wallace.presentation.pin.PinActivity
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity

class PinEventHandler(val activity: PinActivity) : (PinEvent) -> Boolean {
    override fun invoke(event: PinEvent): Boolean {
        when (event) {
            is PinEvent.ShowFilledCircle -> activity.mFilledCircles[event.index].animate()
                .alpha(1f).setDuration(200).start()

            is PinEvent.HideFilledCircle -> {
                // index must lie within mFilledCircles; this fade to alpha 0 over 200 ms mirrors
                // the fade-in used by ShowFilledCircle.
                val animator: ViewPropertyAnimator =
                    activity.mFilledCircles[event.index].animate()
                        .alpha(0f).setDuration(200)
                animator.start()
            }

            is PinEvent.ClearFilledCircles -> {
                // Clearing fades every circle at once in 100 ms, half the single-circle duration.
                val iterator: Iterator<ImageView> = activity.mFilledCircles.iterator()

                while (iterator.hasNext()) {
                    val circle = iterator.next()
                    val animator: ViewPropertyAnimator = circle.animate().alpha(0f).setDuration(100L)
                    animator.start()
                }
            }

            is PinEvent.ShowValidationError -> {
                val text: String =
                    activity.getString(com.zalnera.wallace.R.string.pin_access_code_error_validating_toast)

                ToastUtils.showToast(activity, text)
                // ResetPin below shakes the view too, but shows no toast.
                PinActivity.shakeView(activity)
            }

            is PinEvent.ResetPin -> PinActivity.shakeView(activity)
            is PinEvent.NavigateToSelectMethodEvent -> {
                activity.startActivity(Intent(activity, SelectMethodActivity::class.java))
                // A plain finish closes only this screen, unlike the finishAffinity used by the
                // PIN-creation handler.
                activity.finish()
            }

            is PinEvent.NavigateToMainEvent -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }

            is PinEvent.ManageWalletResult -> {
                val intent: Intent = Intent()
                val walletAction = event.walletAction
                // The action is sent as its enum ordinal under the class-name key, so the receiver
                // must decode it with the same constant order. Reordering ManageWalletAction would
                // change what the number means.
                intent.putExtra(ManageWalletAction::class.java.name, walletAction.ordinal)
                // -1 is the value of Activity.RESULT_OK.
                activity.setResult(-1, intent)
                activity.finish()
            }

            is PinEvent.ValidateMnemonic -> {
                val resultLauncher = activity.resultLauncher
                val mnemonicIntent = Intent(activity, ValidateMnemonicActivity::class.java)
                val walletName: String = ""
                val intent = mnemonicIntent

                // Validation runs with an empty wallet name and the inside-app flag off.
                intent.putExtra("wallet_name_arg", walletName)
                intent.putExtra("create_load_inside_app_arg", false)
                val walletAction = MnemonicConfigurationType.VALIDATE_TO_RECOVER_PIN
                val extra = MnemonicConfigurationType::class.java.name
                // Again an ordinal under the class-name key, so the order of
                // MnemonicConfigurationType matters.
                intent.putExtra(extra, walletAction.ordinal)

                val launcher = resultLauncher
                // The outcome comes back through whatever callback resultLauncher was registered
                // with, not through this handler. The new screen slides in from the right.
                launcher.launch(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        com.zalnera.wallace.R.anim.slide_in_right,
                        com.zalnera.wallace.R.anim.slide_out_left
                    )
                )
            }
        }

        // Every event counts as handled.
        return true
    }
}
