/*
 * Callbacks for a selected slippage option and for a typed slippage amount.
 */
package app.search.widget

interface SlippageListener {
    fun onIndexSelected(position: Int)
    /**
     * From SlippageInputWatcher it receives only values between 0.01 and 49.
     */
    fun onAmountChanged(slip : Double)
}
