/*
 * Runs a Retrofit call and returns its body on success. On failure it reads the error body once.
 * If that JSON has a message, the mapper may turn it into the exception thrown. Otherwise a
 * WException carries the status code, the request URL and the body, or notes that the body was
 * null.
 */
package app.util

import com.zalnera.wallace.data.model.WException
import org.json.JSONObject
import app.logging.RemoteLog
import retrofit2.Call

/**
 * Wrapper for errors from our backend.
 */
suspend fun <T> Call<T>.awaitErrors(errorMapper: (message: String) -> Throwable?): T {
    val response = execute()
    if (response.isSuccessful) {
        return response.body()!!
    }

    val errorBody = response.errorBody()?.string()

    if (errorBody != null) {
        val errorMessage = try {
            JSONObject(errorBody).getString("message")
        } catch (e: Exception) {
            RemoteLog.instance.error("Call", "Could not parse server error body as JSON: $errorBody", e)
            null
        }
        errorMessage?.let {
            errorMapper(it)?.let { throw it }
        }
    }

    throw if (errorBody != null) {
        val maxCharacters = 400
        // Bodies over 400 characters are cut, so a 1000-character body becomes its first 400
        // characters plus an ellipsis.
        val truncatedBody = if (errorBody.length > maxCharacters) {
            "${errorBody.subSequence(0, Math.min(maxCharacters, errorBody.length))}…"
        } else {
            errorBody
        }
        WException(
            code = WException.Code.BACKEND_GENERIC_WITH_BODY,
            errorMsg = "${response.code()} ${request().url}: '$truncatedBody'"
        )
    } else {
        WException(
            code = WException.Code.BACKEND_GENERIC_NULL_BODY,
            errorMsg = "${response.code()} ${request().url}: null body"
        )
    }
}
