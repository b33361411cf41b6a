/*
 * Click listener that sends any click on the claim detail screen to the view model's retry action.
 */
package app.filter

import android.view.View
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity

internal class ClaimDetailRetryClick(private val activity: TransactionClaimDetailActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        activity.viewModel.onRetryClick()
    }
}
