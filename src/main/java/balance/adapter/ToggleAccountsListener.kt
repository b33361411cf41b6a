/*
 * Click handler for a network row. It hides the nested account list when it is visible and shows
 * it in any other visibility state.
 */
package balance.adapter

import app.extensions.hide
import app.extensions.show

class ToggleAccountsListener(
    private val holder: NetworkBalanceAdapter.NetworkBalanceViewHolder
) : Function1<android.view.View, Unit> {
    override fun invoke(view: android.view.View) {
        if (holder.accountsView.visibility == android.view.View.VISIBLE) holder.accountsView.hide()
        else holder.accountsView.show()
    }
}
