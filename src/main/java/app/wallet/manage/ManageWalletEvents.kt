/*
 * Handles ManageWalletEvent values for ManageWalletActivity as a function object. A selected
 * creation method opens NameWalletActivity through the activity's result launcher, with a
 * slide-in-from-right animation. A dismissal shows the deleted-wallet toast. Any other event does
 * nothing, and every call returns true.
 */
package app.wallet.manage

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MethodName
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity
import com.zalnera.wallace.presentation.wallet.manage.ManageWalletActivity
import app.util.ToastUtils

internal class ManageWalletEvents(
    private val activity: ManageWalletActivity
) : Function1<ManageWalletEvent, Boolean> {

    override fun invoke(event: ManageWalletEvent): Boolean {
        when (event) {
            is ManageWalletEvent.MethodSelected -> {
                val intent = Intent(activity, NameWalletActivity::class.java)
                // The method is passed as its enum ordinal under the MethodName class name, so the
                // reader must use the same key and the same enum order.
                intent.putExtra(MethodName::class.java.name, event.methodName.ordinal)
                intent.putExtra("create_load_inside_app_arg", true)
                activity.resultLauncher.launch(
                    intent, ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                )
            }
            is ManageWalletEvent.Dismissed -> {
                ToastUtils.showToast(
                    activity,
                    activity.getString(R.string.manage_wallet_deleted_wallet_toast)
                )
            }
            else -> {}
        }
        return true
    }
}
