package result

import app.logging.Logger2
import com.zalnera.wallace.data.model.response.WError

/**
 * The one way the repositories and use cases turn a caught exception into a result: the failure
 * is logged under the caller's tag and method, and the error result carries showApiError (the
 * callers pass the caught exception itself). app.util and app.result name the same object.
 */
object ResultFactory {
    fun failure(
        logger: Logger2,
        source: String,
        message: String,
        throwable: Throwable,
        showApiError: Throwable,
    ): WError {
        logger.logError(source, message, throwable)
        return WError(showApiError)
    }

    fun error(logger: Logger2, source: String, message: String, throwable: Throwable, showApiError: Throwable) =
        failure(logger, source, message, throwable, showApiError)

    fun logAndWrapError(logger: Logger2, source: String, message: String, throwable: Throwable, showApiError: Throwable) =
        failure(logger, source, message, throwable, showApiError)
}
