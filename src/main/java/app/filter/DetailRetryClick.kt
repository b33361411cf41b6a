/*
 * Click listener that sends any click on the transaction detail screen to the view model's retry
 * action.
 */
package app.filter

import android.view.View
import com.zalnera.wallace.presentation.main.TransactionDetailActivity

internal class DetailRetryClick(private val activity: TransactionDetailActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        activity.viewModel.onRetryClick()
    }
}
