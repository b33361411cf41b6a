package app.util

import android.app.Activity
import android.widget.Toast

object ToastUtils {
    fun showToast(activity: Activity, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
