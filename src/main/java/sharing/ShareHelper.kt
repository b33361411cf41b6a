package sharing

import android.content.Context
import android.content.Intent

/**
 * Hands a text to the apps that can share it, through the system's chooser under the given title.
 */
object ShareHelper {
    fun share(context: Context, text: String, title: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, title))
    }
}
