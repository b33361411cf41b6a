package util

import android.app.Activity
import app.share.ShareUtils

/** The name BuyTransakActivity opens a web address in the apps that show one by (ShareUtils.openUrl). */
fun Activity.openURL(url: String) = ShareUtils.openUrl(this, url)
