package util

import android.app.Activity
import app.util.ToastUtils

/**
 * The screens' short form of ToastUtils.showToast.
 */
fun Activity.showMessage(message: String) = ToastUtils.showToast(this, message)
