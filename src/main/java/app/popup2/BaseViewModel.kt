/*
 * Base ViewModel whose coroutines run on the main thread under one Job. onCleared cancels that
 * Job, and with it every coroutine launched in this scope.
 */
package app.popup2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.logging.RemoteLog

open class BaseViewModel : ViewModel(), CoroutineScope {

    private val job = Job()

    override val coroutineContext = job + Dispatchers.Main

    override fun onCleared() {
        job.cancel()
    }

    val logger = RemoteLog()
}
