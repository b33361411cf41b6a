package app.repository

import app.logging.Logger2
import com.zalnera.wallace.data.model.response.WResult

// result.runCatching under the name some repositories call it by.
inline fun <T> safeCall(logger: Logger2, tag: String, method: String, block: () -> WResult<T>): WResult<T> =
    result.runCatching(logger, tag, method, block)

// The survey refresh states (SurveyRepository's STATE_*) as the log names them.
fun describeState(state: Int): String = when (state) {
    1 -> "IDLE"
    2 -> "REFRESHING"
    3 -> "REFRESHING_FAILED"
    4 -> "REFRESHING_SUCCESS"
    else -> "UNKNOWN($state)"
}
