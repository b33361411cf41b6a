package sharing

import android.app.Activity

/**
 * The screens' short form of ShareHelper.share: shares the text under the chooser title.
 */
fun Activity.share(text: String, title: String) = ShareHelper.share(this, text, title)
