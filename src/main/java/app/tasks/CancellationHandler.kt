/*
 * Whatever throwable it receives, even null, it cancels the CancellationSignal first and then the
 * Job.
 */
package app.tasks

import android.os.CancellationSignal
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Lambda

class CancellationHandler(
    private val cancellationSignal: CancellationSignal,
    private val job: Job
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        cancellationSignal.cancel()
        job.cancel()
    }
}
