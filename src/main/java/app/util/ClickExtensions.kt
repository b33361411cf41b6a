package app.util

import android.view.View

/**
 * Clicks on the same view closer together than this are dropped, as in WallaceSearchField.
 */
const val CLICK_INTERVAL_MILLIS = 300L

/**
 * The app's one click helper: a debounced click listener. The click extensions under their other
 * names (app.extensions, extensions, app.ui, hb...) all hand on to this one.
 */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(CLICK_INTERVAL_MILLIS, action))
}
