/*
 * Click listener that sends any click on the claim detail screen to the view model's copy action.
 */
package app.filter

import android.view.View
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity

internal class ClaimDetailCopyClick(private val activity: TransactionClaimDetailActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        activity.viewModel.onCopyClick()
    }
}
