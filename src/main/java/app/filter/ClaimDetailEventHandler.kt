/*
 * Turns transaction effects from the claim detail screen into Android actions on the activity.
 * OpenUrl opens the link, ShowTxHash copies the hash to the clipboard with a copied message, and
 * ShowReceipt shares the same txHash field as text under a share title. The handler is a function
 * object, so the activity can pass it where a (TransactionEffect) -> Boolean is expected.
 */
package app.filter

import app.logging.AndroidUtils
import app.share.ShareUtils
import com.zalnera.wallace.R
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity

class ClaimDetailEventHandler(
    private val activity: TransactionClaimDetailActivity
) : (TransactionEffect) -> Boolean {

    override fun invoke(event: TransactionEffect): Boolean {
        when (event) {
            is TransactionEffect.OpenUrl -> {
                ShareUtils.openUrl(activity, event.url)
            }
            is TransactionEffect.ShowTxHash -> {
                AndroidUtils.copyToClipboard(
                    activity = activity,
                    text = event.txHash,
                    feedbackMessage = activity.getString(R.string.activity_screen_transaction_copied_feedback)
                )
            }
            is TransactionEffect.ShowReceipt -> {
                ShareUtils.shareText(
                    activity = activity,
                    text = event.txHash,
                    title = activity.getString(R.string.commons_share_with_title)
                )
            }
        }
        // The result does not depend on the effect, so the caller always sees it as handled.
        return true
    }
}
