package slippage

import android.view.View
import app.search.widget.SlippageController

/**
 * A tap on one of the swap screen's slippage buttons selects that button's index.
 */
class SlippageClickListener(
    private val controller: SlippageController,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.select(index)
    }
}
