package clicks

import android.view.View
import app.util.setOnClick

/**
 * MainActivity's tab frames: a tap runs the tab's action once, through the app's debounced click.
 */
fun bindTabClick(view: View, action: (View) -> Unit) = view.setOnClick(action)
