package views

import android.view.View
import app.util.setOnClick as debouncedClick

// Names the callers use for app.util's click helper.
fun View.onClick(action: (View) -> Unit) = debouncedClick(action)

fun View.setClickListener(action: (View) -> Unit) = debouncedClick(action)

// TransactionAdapter's form, with the view as the first argument.
fun setClickAction(view: View, action: (View) -> Unit) = view.debouncedClick(action)
