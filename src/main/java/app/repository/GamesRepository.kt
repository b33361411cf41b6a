/*
 * Fetches the games list from the config service and wraps it in a success result. Any exception
 * becomes an error result built with the RemoteLog instance, this class's tag and the method name.
 */
package app.repository

import api.ConfigService
import api.WalletService
import app.logging.RemoteLog
import app.storage.dao.RewardsActivityDao
import app.util.ResultFactory
import com.zalnera.wallace.data.model.response.GamesResponse
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess

class GamesRepository (
    private val accountDao: RewardsActivityDao,
    protected val mainDataSource: WalletService,
    protected val auxDataSource: ConfigService
) {

    private val mutex = RemoteLog()

    suspend fun getAsyncGames(): WResult<GamesResponse> {
        return try{
            // await suspends until the remote call finishes; a failure throws into the catch
            // below.
            val l = auxDataSource.getGames().await()
            WSuccess(l)
        } catch(t: Exception) {
            ResultFactory.error(mutex, TAG, "getAsyncGames", t, t)
        }
    }

    companion object {
        private const val TAG = "GamesRepository"
    }
}
