package result

import app.logging.Logger2
import com.zalnera.wallace.data.model.response.WResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a remote call and gives its result; an exception becomes an error result through
 * ResultFactory instead of reaching the caller. Inline, so the block may suspend.
 */
inline fun <T> runCatching(logger: Logger2, tag: String, method: String, block: () -> WResult<T>): WResult<T> =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultFactory.failure(logger, tag, method, e, e)
    }
