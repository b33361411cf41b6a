/*
 * Reads the last config sync timestamp from the repository's preferences, giving -1 when none is
 * stored.
 */
package app.repository

internal class LastConfigSyncTimestampLambda(
    private val repository: NetworkRepository
) {
    suspend operator fun invoke(): Long =
        repository.wallacePreferences.preferences.getLong(repository.wallacePreferences.lastConfigSyncKey, -1L)
}
