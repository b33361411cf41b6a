package app.location

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs each task on the main thread, queued on the main looper.
 */
class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}

// True on the main thread, where AppExecutor runs main-thread tasks at once.
val isMainThread: Boolean
    get() = util.Threads.isMainThread()
