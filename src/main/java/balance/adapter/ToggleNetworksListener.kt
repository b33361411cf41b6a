/*
 * Click handler for a currency row. It hides the nested network list when it is visible and shows
 * it otherwise.
 */
package balance.adapter

import android.view.View
import app.extensions.hide
import app.extensions.show

class ToggleNetworksListener(
    private val holder: CurrencyBalanceAdapter.CurrencyBalanceViewHolder
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (holder.networksView.visibility == View.VISIBLE) holder.networksView.hide()
        else holder.networksView.show()
    }
}
