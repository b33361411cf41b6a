package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import sharing.ShareHelper

/**
 * The handlers' names for sharing a text (handed on to ShareHelper) and opening a web address in
 * the apps that show one.
 */
object ShareUtils {
    fun shareText(activity: Activity, text: String?, title: String) =
        ShareHelper.share(activity, text ?: "", title)

    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
