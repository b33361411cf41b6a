/*
 * Holds app-level configuration backed by two preference stores and a remote config service.
 * getAppVersions takes a prefetched version response or fetches one, hands its fee router map to
 * the network repository, saves the partner claim, and classifies the running version against the
 * configured minimums. Failures are logged and returned as WError instead of thrown. The other
 * methods read or write single preference keys, and the device UUID is created lazily and kept.
 * The preference wrapper is public so the small check classes can read flags from it directly.
 */
package app.repository

import api.ConfigService
import app.logging.RemoteLog
import app.preferences.CryptoPreferences
import app.preferences.WallacePreferences
import app.util.currentTimestamp
import app.version.Version
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.VersionUpdateCheck
import com.zalnera.wallace.data.model.response.AppVersionResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class ConfigRepository(
    val wallacePreferences: WallacePreferences,
    private val cryptoPreferences: CryptoPreferences,
    private val auxDataSource: ConfigService,
    private val networkRepository: NetworkRepository,
) {
    private val logger = RemoteLog()

    suspend fun getAppVersions(prefetchedResponse: AppVersionResponse? = null): WResult<VersionUpdateCheck> {
        return try {
            val versionsResponse = prefetchedResponse ?: auxDataSource.getAppVersion().await()
            val currentVersion = Version("1.2.1")
            // These side effects happen before the version comparison, so they stay in place even
            // if a later step throws and WError is returned.
            networkRepository.feeRouterByNetwork = versionsResponse.feeRouterByNetwork
            withContext(Dispatchers.IO) {
                wallacePreferences.preferences.edit()
                    .putString(wallacePreferences.partnerClaimKey, versionsResponse.partnerClaim)
                    .apply()
            }
            // The recommended minimum is checked first. With current 1.2.1, recommended 1.3.0 and
            // mandatory 1.2.0 the result is RECOMMENDED. Raise mandatory to 1.3.0 and it becomes
            // MANDATORY. Any recommended value at or below 1.2.1 gives OK, whatever the mandatory
            // value.
            val result = when {
                currentVersion < Version(versionsResponse.androidConfig.recommendedMinVersion) ->
                    when {
                        currentVersion >= Version(versionsResponse.androidConfig.mandatoryMinVersion) ->
                            VersionUpdateCheck.RECOMMENDED

                        else -> VersionUpdateCheck.MANDATORY
                    }

                else -> VersionUpdateCheck.OK
            }
            WSuccess(result)
        } catch (e: Exception) {
            logger.logWarning("ConfigRepository", "getAppVersion", e)
            WError(e)
        }
    }

    fun getDeviceUuid(): UUID {
        // Any failure to parse the stored value gives null. A random UUID then replaces it and is
        // written back, so later calls return the same id.
        val uuid =
            try {
                UUID.fromString(
                    wallacePreferences.preferences.getString(wallacePreferences.deviceUuidKey, ""),
                )
            } catch (e: Exception) {
                null
            } ?: UUID.randomUUID().also { uuid ->
                wallacePreferences.preferences.edit()
                    .putString(wallacePreferences.deviceUuidKey, uuid.toString())
                    .apply()
            }

        return uuid
    }

    suspend fun retrieveBetaReferrer(): RewardsUserId {
        // The preference read runs on the IO dispatcher so a caller on the main thread does not
        // block on disk.
        return withContext(Dispatchers.IO) {
            RewardsUserId.fromOrEmpty(
                wallacePreferences.preferences.getString(wallacePreferences.betaReferrerKey, ""),
            )
        }
    }

    fun getLastRefreshTime(): Long {
        // Returns -1 when no refresh time has been stored yet.
        return wallacePreferences.preferences.getLong(wallacePreferences.lastRefreshTimeKey, -1)
    }

    fun getPinAccessStep(): String {
        return wallacePreferences.preferences.getString(wallacePreferences.pinAccessStepKey, "")!!
    }

    fun setLastRefreshTime(valueTime: Long) {
        val value = if (valueTime == 0L) currentTimestamp() else -1L
        wallacePreferences.preferences.edit()
            .putLong(wallacePreferences.lastRefreshTimeKey, value)
            .apply()
    }

    fun setRewardsToken(pin: String?) {
        wallacePreferences.preferences.edit()
            .putString(wallacePreferences.rewardsTokenKey, pin)
            .apply()
    }

    fun setPinAccessStep(pinAccessStep: String) {
        wallacePreferences.preferences.edit()
            .putString(wallacePreferences.pinAccessStepKey, pinAccessStep)
            .apply()
    }

    fun savePin(pin: String) {
        cryptoPreferences.preferences.edit()
            .putString(cryptoPreferences.pinKey, pin)
            .apply()
    }
}
