/*
 * Handles a tap on a currency switch. Only when the adapter has a listener does it flip that row's
 * defaultToken, rebind the row and report the symbol, new state and idWallace.
 */
package app.observers

import android.view.View

class CurrencySwitchClickListener(
    private val adapter: CurrencyListAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listener?.apply {
            adapter.currencies[position].defaultToken = !adapter.currencies[position].defaultToken
            adapter.notifyItemChanged(position)
            this.onCurrencyToggled(
                adapter.currencies[position].symbol,
                adapter.currencies[position].defaultToken,
                adapter.currencies[position].idWallace
            )
        }
    }

}
