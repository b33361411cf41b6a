package util

import android.os.Looper

object Threads {
    /**
     * True on the thread of the main looper, where LiveData values may be set directly.
     */
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
