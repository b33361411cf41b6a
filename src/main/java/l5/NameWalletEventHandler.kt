/*
 * Turns a RewardsResult from the wallet-naming screen into the next screen: Generate opens
 * GenerateMnemonicActivity and Validate opens ValidateMnemonicActivity. Both carry the chosen
 * wallet name and pass on the create_load_inside_app_arg flag that the naming activity was started
 * with. Both start through the activity's createResultLauncher with a slide-in-from-right
 * animation.
 */
package l5

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.wallet.create.GenerateMnemonicActivity
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity

/**
 * Defines events handling for [NameWalletActivity]
 */
class NameWalletEventHandler(private val activity: NameWalletActivity) : (RewardsResult) -> Boolean {
    /**
     * Handles [RewardsResult] by executing functionality for each event
     */
    override fun invoke(event: RewardsResult): Boolean {
        val intent: Intent
        when (event) {
            is RewardsResult.Generate -> {
                intent = Intent(activity, GenerateMnemonicActivity::class.java)
                intent.putExtra("wallet_name_arg", event.walletName)
                // Forwards the flag from this activity's own intent, falling back to false when it
                // was not given.
                intent.putExtra("create_load_inside_app_arg",
                    activity.intent.getBooleanExtra("create_load_inside_app_arg", false))
                activity.createResultLauncher.launch(intent,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left))
            }
            is RewardsResult.Validate -> {
                intent = Intent(activity, ValidateMnemonicActivity::class.java)
                intent.putExtra("wallet_name_arg", event.walletName)
                intent.putExtra("create_load_inside_app_arg",
                    activity.intent.getBooleanExtra("create_load_inside_app_arg", false))
                activity.createResultLauncher.launch(intent,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left))
            }
            else -> {}
        }
        // Returns true for every event, including ones that match neither branch.
        return true
    }
}
