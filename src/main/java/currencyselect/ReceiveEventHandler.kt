/*
 * Carries out each ReceiveEvent on the receive activity: copying puts the address on the clipboard
 * with a confirmation message, sharing opens a share chooser, and closing reports success and
 * leaves the screen. Every event is reported as handled.
 */
package currencyselect

import android.app.Activity
import app.logging.AndroidUtils
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.receive.ReceiveActivity
import share.ShareHelper

class ReceiveEventHandler(private val activity: ReceiveActivity): Function1<ReceiveEvent, Boolean> {
    override fun invoke(event: ReceiveEvent): Boolean {
        when (event) {
            is ReceiveEvent.CopyAddress -> {
                val message = activity.getString(R.string.manage_account_detail_clipboard_address)
                AndroidUtils.copyToClipboard(activity, event.address, message)
            }
            is ReceiveEvent.ShareAddress -> {
                ShareHelper.share(activity, event.text, activity.getString(R.string.commons_share_with_title))
            }
            is ReceiveEvent.CloseReceive -> {
                // The OK result is set before the back press so it is in place when the screen
                // closes.
                activity.setResult(Activity.RESULT_OK)
                activity.onBackPressed()
            }
        }
        return true
    }
}
