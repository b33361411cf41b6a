package app.location

import app.observers.ScreenObserver
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import api.RewardsProvisionService
import app.logging.DistinctLiveData
import app.logging.Logger2
import app.logging.Loggers
import app.repository.ConfigRepository
import app.repository.SavedLocationRepository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.request.RewardsDeviceInfo
import com.zalnera.wallace.data.model.request.RewardsDevicePayload
import com.zalnera.wallace.data.model.request.RewardsGeoBlock
import com.zalnera.wallace.data.model.request.RewardsGeoPayload
import com.zalnera.wallace.data.model.request.RewardsLocationsPack
import java.util.Locale
import java.util.UUID

/**
 * Uploads the batches of locations to the provision endpoint for the rewards identity (address,
 * wallet and user id) it keeps. Batches wait while the network or the provisioning server is away
 * and go out, oldest first, when they come back.
 */
class LocationUploadQueue(
    private val context: Context,
    private val appExecutor: AppExecutor,
    private val rewardsApi: RewardsProvisionService,
    private val locationStatisticsProvider: LocationStatisticsProvider,
    private val savedLocationRepository: SavedLocationRepository,
    private val configRepository: ConfigRepository,
    private val locationErrorNotifier: LocationErrorNotifier,
    private val connectivityMonitor: ConnectivityMonitor,
) {
    private val address = DistinctLiveData(RewardsAddress.EMPTY)
    private val walletId = DistinctLiveData(WalletId.NONE)
    private val user = DistinctLiveData(RewardsUserId.EMPTY)

    val addressState: DistinctLiveData<RewardsAddress> = address
    val walletIdState: DistinctLiveData<WalletId> = walletId
    val userIdState: DistinctLiveData<RewardsUserId> = user

    /**
     * The key the provision endpoint takes in its apiKey header.
     */
    var uploadDeviceId: String = ""

    var logger: Logger2 = Loggers.noOpLogger

    // The identity as last set; the LiveData above may still be on their way to the main thread.
    @Volatile
    var rewardsAddress: RewardsAddress = RewardsAddress.EMPTY
        private set

    @Volatile
    var userId: RewardsUserId = RewardsUserId.EMPTY
        private set

    // The upload id stays with its batch, so a batch sent again is counted once.
    private class Batch(val uploadId: String, val blocks: List<RewardsGeoBlock>)

    private val pending = ArrayDeque<Batch>()
    private val uploading = Any()

    init {
        // The provisioning server reachable again (after the network came back) sends what waits.
        appExecutor.runOnMainThread {
            connectivityMonitor.provisionAvailableFlow.observeForever(ScreenObserver(this, 11))
        }
    }

    fun queue(locations: List<RewardsGeoBlock>) {
        val size = synchronized(pending) {
            pending.addLast(Batch(UUID.randomUUID().toString(), locations))
            pending.size
        }
        locationStatisticsProvider.setPendingUploadRetries(size.toLong())
        forceUpload()
    }

    fun forceUpload() {
        appExecutor.runInBackground { uploadPending() }
    }

    private fun canUpload() = rewardsAddress.isNotEmpty &&
        connectivityMonitor.networkAvailableFlow.value == true && connectivityMonitor.provisionAvailableFlow.value == true

    private fun uploadPending() = synchronized(uploading) {
        while (canUpload()) {
            val batch = synchronized(pending) { pending.firstOrNull() } ?: break
            val pack = RewardsLocationsPack(identityId(), configRepository.getDeviceUuid().toString(), batch.uploadId, batch.blocks)
            locationStatisticsProvider.onNextUpload { length, _ -> logger.logDebug(TAG, "Uploaded $length bytes") }
            val sent = try {
                val response = rewardsApi.provisionGeo(uploadDeviceId, RewardsGeoPayload(pack)).execute()
                if (!response.isSuccessful) logger.logWarning(TAG, "Upload refused (${response.code()})", null)
                response.isSuccessful
            } catch (e: Exception) {
                logger.logWarning(TAG, "Upload failed", e)
                false
            }
            if (!sent) {
                // Kept for the next try.
                locationStatisticsProvider.recordUploadFailure()
                break
            }
            val left = synchronized(pending) {
                pending.remove(batch)
                pending.size
            }
            locationStatisticsProvider.recordUploadSuccess()
            locationStatisticsProvider.setPendingUploadRetries(left.toLong())
        }
    }

    // The provision server knows a user by the user id, or by the address before it is known.
    private fun identityId() = userId.takeIf { it.isNotEmpty() }?.value ?: rewardsAddress.value

    /**
     * Reads the identity stored by updateIdentity.
     */
    fun loadIdentity(configRepository: ConfigRepository) {
        val preferences = configRepository.wallacePreferences.preferences
        setIdentity(
            RewardsAddress.fromOrEmpty(preferences.getString(ADDRESS_KEY, "")),
            WalletId.fromOrNull(preferences.getLong(WALLET_ID_KEY, -1L)) ?: WalletId.NONE,
            RewardsUserId.fromOrEmpty(preferences.getString(USER_ID_KEY, "")),
        )
    }

    /**
     * Changes and stores the identity; a null part stays as it is.
     */
    fun updateIdentity(newAddress: RewardsAddress?, newWalletId: WalletId?, newUserId: RewardsUserId?) {
        val preferences = configRepository.wallacePreferences.preferences.edit()
        newAddress?.let { preferences.putString(ADDRESS_KEY, it.value) }
        newWalletId?.let { preferences.putLong(WALLET_ID_KEY, it.value) }
        newUserId?.let { preferences.putString(USER_ID_KEY, it.value) }
        preferences.apply()
        setIdentity(newAddress ?: rewardsAddress, newWalletId ?: walletId.value ?: WalletId.NONE, newUserId ?: userId)
    }

    private fun setIdentity(newAddress: RewardsAddress, newWalletId: WalletId, newUserId: RewardsUserId) {
        rewardsAddress = newAddress
        userId = newUserId
        if (isMainThread) {
            address.setValue(newAddress)
            walletId.setValue(newWalletId)
            user.setValue(newUserId)
        } else {
            address.postValue(newAddress)
            walletId.postValue(newWalletId)
            user.postValue(newUserId)
        }
    }

    /**
     * Calls back off main thread with the advertising id, or null when the device has none.
     */
    fun fetchAdvertisingId(callback: (String?) -> Unit) {
        appExecutor.runInBackground { callback(advertisingId()) }
    }

    private fun advertisingId(): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        logger.logWarning(TAG, "No advertising id", e)
        null
    }

    /**
     * Registers this device with the provision server for the current identity, then sends what
     * waits. Blocks: runs off main thread.
     */
    fun start(configRepository: ConfigRepository) {
        if (rewardsAddress.isEmpty) return
        val metrics = context.resources.displayMetrics
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val device = RewardsDeviceInfo(
            user_id = identityId(),
            client_name = "android",
            client_version = CLIENT_VERSION,
            locale = Locale.getDefault().toString(),
            model = Build.MODEL,
            os = "Android ${Build.VERSION.RELEASE}",
            timestamp = System.currentTimeMillis(),
            uuid = configRepository.getDeviceUuid().toString(),
            version = Build.VERSION.SDK_INT.toString(),
            apps = emptyList(),
            advertising_id = advertisingId().orEmpty(),
            screen_resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
            capable_calls = telephony != null && telephony.phoneType != TelephonyManager.PHONE_TYPE_NONE,
        )
        try {
            val response = rewardsApi.provisionDevice(uploadDeviceId, RewardsDevicePayload(device)).execute()
            if (!response.isSuccessful) logger.logWarning(TAG, "Device refused (${response.code()})", null)
        } catch (e: Exception) {
            logger.logWarning(TAG, "Device not provisioned", e)
        }
        forceUpload()
    }

    companion object {
        private const val TAG = "LocationUploadQueue"
        private const val ADDRESS_KEY = "location_upload_address"
        private const val WALLET_ID_KEY = "location_upload_wallet_id"
        private const val USER_ID_KEY = "location_upload_user_id"

        // The version ConfigRepository checks against the remote configuration.
        private const val CLIENT_VERSION = "1.2.1"

        /**
         * Testers' addresses open the debug screen from the notification; none are listed in
         * this build.
         */
        @JvmField
        var addressWhitelisted = false
    }
}
