package app.extension

import android.view.View
import app.util.setOnClick as debouncedClick

// The name CurrencyListAdapter uses for app.util's click helper.
fun View.setOnClick(action: (View) -> Unit) = debouncedClick(action)
