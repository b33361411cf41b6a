package app.ui

import android.view.View
import app.util.setOnClick as debouncedClick

// The names SearchToggleAction and RewardsOnboardUsernameFragment use for app.util's click helper,
// with the view as the first argument.
fun setOnClick(view: View, action: (View) -> Unit) = view.debouncedClick(action)

fun setOnClickAction(view: View, action: (View) -> Unit) = view.debouncedClick(action)

// The name FiatCurrencyAdapter's rows use, as an extension.
fun View.setOnSingleClick(action: (View) -> Unit) = debouncedClick(action)
