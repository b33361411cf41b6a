/*
 * Writes the saved location data to the given Uri, then clears that data and the upload
 * statistics. invoke sets the saving flag, opens the stream and does extraction and clearing on
 * the IO dispatcher. It then posts a message event with the item count or the failure text. The
 * saving flag is set back to false on every exit, whether the export succeeded or threw.
 */
package presentation.debug_location

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class ExportCoroutine(
    private val viewModel : DebugLocationViewModel,
    private val resolver: ContentResolver,
    private val uri: Uri,
) {
    suspend fun invoke() {
        viewModel.mutableSaving.value = true
        try {
            // A null stream from the resolver becomes an IOException, so it reaches the same
            // failure message as other errors.
            val outputStream = withContext(Dispatchers.IO) { resolver.openOutputStream(uri) } ?: throw IOException("Can't open output stream $uri")
            try {
                // The file and the database are worked on off the main thread.
                val dataCount = withContext(Dispatchers.IO) {
                    val count = viewModel.savedLocationRepository.extractData(outputStream)
                    outputStream.flush()
                    outputStream.close()
                    // Data and statistics are cleared only after extraction, flush and close returned without throwing.
                    viewModel.savedLocationRepository.removeData()
                    viewModel.locationStatisticsManager.reset()
                    count
                }
                viewModel.mutableEvents.value = DebugEvent.MessageEvent("Saved $dataCount items")
            } finally {
                withContext(Dispatchers.IO) { outputStream.close() }
            }
        } catch (exception: Exception) {
            viewModel.logger.error(TAG, "Failed to save $uri", exception)
            viewModel.mutableEvents.value = DebugEvent.MessageEvent("Failed to save, JSON might be corrupt at $uri $exception")
        } finally {
            viewModel.mutableSaving.value = false
        }
    }

    companion object {
        private const val TAG = "DebugLocationViewModel"
    }
}
