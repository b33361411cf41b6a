package share

import android.app.Activity
import android.content.Intent

/**
 * Hands a text to the apps that take plain text, through the system's chooser under the given
 * title.
 */
object ShareHelper {
    fun share(activity: Activity, text: String, title: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(send, title))
    }
}
