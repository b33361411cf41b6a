package rewards.viewmodel

import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.TransactionStatus

/**
 * The label and its colour of a claim's status in the claim history.
 */
object ClaimStatusResources {
    fun textResId(status: TransactionStatus): Int = when (status) {
        TransactionStatus.PENDING -> R.string.pending_status
        TransactionStatus.SUCCESS -> R.string.confirmed_status
        TransactionStatus.ERROR -> R.string.error_status
    }

    fun colorResId(status: TransactionStatus): Int = when (status) {
        TransactionStatus.PENDING -> R.color.wallace_content_text_primary_color
        TransactionStatus.SUCCESS -> R.color.wallace_content_text_success_color
        TransactionStatus.ERROR -> R.color.wallace_content_text_error_color
    }
}
