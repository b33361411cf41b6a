/*
 * Keeps a slippage field between 0.01 and 49 with at most two decimals, and reports valid values
 * to the controller. Each edit cancels any pending zero reset, then trims an extra decimal or a
 * leading zero. It then clamps the value or passes it on through the listener and select(index).
 */
package app.search.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SlippageInputWatcher(val inputField: View, val controller: SlippageController, val index : Int) :
    TextWatcher {
    /**
     * Delayed reset for an exact zero, cancelled by the next edit.
     */
    private var zeroResetJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        zeroResetJob?.cancel()
        val text = s.toString()
        if (text.isNotEmpty()) {
            if (text.contains(".")) {
                val textArray = text.split(".")

                // Deleting the last character fires afterTextChanged again, so this pass stops;
                // "1.234" becomes "1.23".
                if (textArray[1].length > 2) {
                    s?.delete(s.length - 1, s.length)
                    return
                }

                val firstDigit = textArray[0]
                var zeroCount = ""
                // Counts the zeros in the integer part; "00.5" has two, so the first is deleted,
                // leaving "0.5".
                for (indexChar in firstDigit.indices) {
                    if (firstDigit[indexChar] == '0') {
                        zeroCount += firstDigit[indexChar]
                    }
                }

                if (zeroCount.length > 1) {
                    s?.delete(0, 1)
                }
            }
            // Text that does not parse, such as ".", stops here without clamping.
            if (text.toDoubleOrNull() == null) return
            if (text.toDouble() > 49.00) {
                (inputField as EditText).setText("49")
            } else if (text.toDouble() < 0.01) {
                if (text.toDouble() != 0.0) {
                    (inputField as EditText).setText("0.01")
                } else {
                    // Exact zero waits 400 ms before becoming 0.01, so typing can continue to
                    // "0.05", which cancels the reset.
                    zeroResetJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(400)
                        (inputField as EditText).setText("0.01")
                    }
                }
            } else {
                controller.listener?.onAmountChanged(text.toDouble())
                controller.select(index)
            }
        }
    }
}
