package clipboard

import android.app.Activity
import app.logging.AndroidUtils

/**
 * The screens' short form of AndroidUtils.copyToClipboard: copies the text and shows the message.
 */
fun Activity.copyToClipboard(text: String, feedbackMessage: String) =
    AndroidUtils.copyToClipboard(this, text, feedbackMessage)
