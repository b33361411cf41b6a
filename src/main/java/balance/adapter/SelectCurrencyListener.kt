/*
 * Click handler that passes the currency at a captured row position to the adapter's listener, if
 * one is set.
 */
package balance.adapter

import android.view.View

class SelectCurrencyListener(
    private val adapter: GlobalCurrencyAdapter,
    private val position: Int
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        adapter.listener?.onCurrencySelected(adapter.items[position])
    }
}
