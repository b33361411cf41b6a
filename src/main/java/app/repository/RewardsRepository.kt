package app.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.WalletService
import app.location.AppExecutor
import app.location.MainThreadExecutor
import app.location.UpdateUserIdAction
import app.logging.DistinctLiveData
import app.logging.Logger2
import app.logging.RemoteLog
import app.preferences.WallacePreferences
import com.zalnera.wallace.data.model.RankingGlobal
import com.zalnera.wallace.data.model.RankingItem
import com.zalnera.wallace.data.model.RewardsAddress
import com.zalnera.wallace.data.model.RewardsAlias
import com.zalnera.wallace.data.model.RewardsClaimHistoryItem
import com.zalnera.wallace.data.model.RewardsInfo
import com.zalnera.wallace.data.model.RewardsTransactionsItem
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.request.CreateUserRequest
import com.zalnera.wallace.data.model.request.RestoreUserRequest
import com.zalnera.wallace.data.model.request.RewardsClaimRequest
import com.zalnera.wallace.data.model.request.RewardsSetMainAccountRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.response.ProfilePictureResponse
import com.zalnera.wallace.data.model.response.RewardsClaimResponse
import com.zalnera.wallace.data.model.response.RewardsSetMainAccountResponse
import com.zalnera.wallace.data.model.response.RewardsTransactionsItemResponse
import com.zalnera.wallace.data.model.response.RewardsTransactionsResponse
import com.zalnera.wallace.data.model.response.RewardsUserResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.data.repositories.BaseLiveWatchdog
import com.zalnera.wallace.data.repositories.PagedRepository
import com.zalnera.wallace.service.LocationUpdateControl
import com.zalnera.wallace.utils.Keys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.await
import result.runCatching
import java.math.BigInteger
import java.util.concurrent.Executors

/**
 * The rewards programme on the monolith backend: the current user's rewards info, the user
 * (create, restore, main account, picture), claims and their history, rankings and referral
 * codes. The current user is the one whose address the location upload queue holds
 * (rewardsAddress); a new address refreshes the info.
 */
class RewardsRepository(
    private val mainDataSource: WalletService,
    private val wallacePreferences: WallacePreferences,
    private val rewardsAddress: LiveData<RewardsAddress>,
    // The tracking control that uploads for this user: it learns the user id (the referral code
    // the surveys and the provision endpoint know the user by) from the info loaded here.
    private val locationUpdateControl: LocationUpdateControl? = null,
) : Observer<RewardsAddress> {

    val executor: Logger2 = RemoteLog()
    private val monolithKey = Keys.proMonolithKey()

    // The paged lists post their pages on the main thread through this executor.
    private val appExecutor = AppExecutor(Executors.newCachedThreadPool(), MainThreadExecutor())

    private val mutableRewardsInfo = DistinctLiveData<RewardsInfo?>(null)
    val rewardsInfo: LiveData<RewardsInfo?> = mutableRewardsInfo

    /**
     * The claim contract is the partner claim address that the app version config stores.
     */
    val claimContractAddress: String
        @JvmName("claimContractAddress") get() = wallacePreferences.preferences.getString(wallacePreferences.partnerClaimKey, "") ?: ""

    init {
        // observeForever must run on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            rewardsAddress.observeForever(this@RewardsRepository)
        }
    }

    override fun onChanged(address: RewardsAddress?) {
        GlobalScope.launch(Dispatchers.Main) {
            RewardsAddressChangedLambda(this@RewardsRepository, address ?: RewardsAddress.EMPTY)()
        }
    }

    fun getClaimContractAddress(): String = claimContractAddress

    // The rewards logs and history screens register their lifecycle under this name.
    fun register(lifecycle: Lifecycle) = attach(lifecycle)

    /**
     * Loads the rewards info of the current address. Without skipCache, info already loaded for
     * that address is kept; with it the backend is always asked. No address clears the info.
     */
    suspend fun refreshRewards(skipCache: Boolean) {
        val address = rewardsAddress.value ?: RewardsAddress.EMPTY
        if (address.isEmpty) {
            mutableRewardsInfo.postValue(null)
            return
        }
        if (!skipCache && mutableRewardsInfo.value?.activeAddress == address) {
            return
        }
        try {
            val response = mainDataSource.getRewardsInfo(monolithKey, address.value).await()
            val info = RewardsInfo.from(response)
            mutableRewardsInfo.postValue(info)
            locationUpdateControl?.let { control ->
                info?.let { control.appExecutor.runOnMainThread(UpdateUserIdAction(control, it.userId)) }
            }
        } catch (e: Exception) {
            executor.logWarning("RewardsRepository", "Failed to refresh rewards of $address", e)
        }
    }

    /**
     * Refreshes the rewards info each time the screen of this lifecycle comes to the front.
     */
    fun attach(lifecycle: Lifecycle) {
        BaseLiveWatchdog(lifecycle, {
            GlobalScope.launch(Dispatchers.Main) { refreshRewards(false) }
            Unit
        }, {})
    }

    suspend fun createUser(
        walletAddress: String,
        signature: String,
        message: String,
        alias: RewardsAlias,
        referrer: String,
        surveyRequest: SubmitSurveyRequest,
    ): WResult<Unit> = runCatching(executor, TAG, "createUser") {
        mainDataSource.createUser(
            monolithKey,
            CreateUserRequest(walletAddress, signature, message, alias.value, referrer, surveyRequest),
        ).await()
        WSuccess(Unit)
    }

    suspend fun restoreUser(
        address: WAddress,
        secret: BigInteger,
        signature: String,
        nonceHash: String,
    ): WResult<RewardsUserResponse> = runCatching(executor, TAG, "restoreUser") {
        WSuccess(mainDataSource.restoreUser(monolithKey, RestoreUserRequest(address.value, secret, signature, nonceHash)).await())
    }

    suspend fun isUserCreated(address: WAddress): WResult<RewardsUserResponse> =
        runCatching(executor, TAG, "isUserCreated") {
            WSuccess(mainDataSource.getUser(monolithKey, address.value).await())
        }

    /**
     * Succeeds when a user has this referral code; an unknown code is an error.
     */
    suspend fun checkReferralCode(referralCode: String): WResult<Unit> =
        runCatching(executor, TAG, "checkReferralCode") {
            mainDataSource.getUserByReferral(monolithKey, referralCode).await()
            WSuccess(Unit)
        }

    suspend fun setMainAccount(
        oldAddress: String,
        oldHash: String,
        oldSignature: String,
        newAddress: String,
        newHash: String,
        newSignature: String,
    ): WResult<RewardsSetMainAccountResponse> = runCatching(executor, TAG, "setMainAccount") {
        WSuccess(
            mainDataSource.setMainAccount(
                monolithKey,
                RewardsSetMainAccountRequest(oldAddress, oldSignature, oldHash, newAddress, newSignature, newHash),
            ).await()
        )
    }

    suspend fun setProfilePicture(
        jpegData: ByteArray,
        address: WAddress,
        randomNumber: BigInteger,
        signature: String,
        hash: String,
    ): WResult<ProfilePictureResponse> = runCatching(executor, TAG, "setProfilePicture") {
        val text = "text/plain".toMediaType()
        WSuccess(
            mainDataSource.uploadProfilePicture(
                monolithKey,
                MultipartBody.Part.createFormData("picture", "picture.jpg", jpegData.toRequestBody("image/jpeg".toMediaType())),
                address.value.toRequestBody(text),
                randomNumber.toString().toRequestBody(text),
                hash.toRequestBody(text),
                signature.toRequestBody(text),
            ).await()
        )
    }

    suspend fun performClaim(
        address: RewardsAddress,
        random: BigInteger,
        signature: String,
        uhash: String,
    ): WResult<RewardsClaimResponse> = runCatching(executor, TAG, "performClaim") {
        WSuccess(mainDataSource.performClaim(monolithKey, RewardsClaimRequest(address.value, random, signature, uhash)).await())
    }

    suspend fun getClaimSecondSignature(
        claimId: String,
        address: RewardsAddress,
        random: BigInteger,
        signature: String,
        uhash: String,
    ): WResult<RewardsClaimResponse> = runCatching(executor, TAG, "getClaimSecondSignature") {
        WSuccess(
            mainDataSource.updateClaimSignature(
                monolithKey, claimId, RewardsClaimRequest(address.value, random, signature, uhash),
            ).await()
        )
    }

    /**
     * The claim history asks for the newest claims up to a limit, so each page asks for the items
     * already loaded plus one page more and returns the whole list, as PagedRepository expects.
     * A failure is UNABLE_TO_FETCH_PAGE, which keeps the list as it was.
     */
    suspend fun getClaimHistory(currentItems: List<RewardsClaimHistoryItem>): WResult<PagedFetch<RewardsClaimHistoryItem>> {
        val limit = currentItems.size + PAGE_SIZE
        return try {
            val claims = mainDataSource.getClaimHistory(monolithKey, currentAddress(), limit).await().claims
            WSuccess(PagedFetch(claims.map { RewardsClaimHistoryItem(it) }, claims.size >= limit))
        } catch (e: Exception) {
            executor.logWarning(TAG, "Failed to fetch claim history", e)
            WError(WException(WException.Code.UNABLE_TO_FETCH_PAGE, e))
        }
    }

    /**
     * The all-time ranking, with whether the user takes part in this week's one.
     */
    suspend fun getGlobalRanking(): WResult<RankingGlobal> = runCatching(executor, TAG, "getGlobalRanking") {
        val response = mainDataSource.getHistoricRanking(monolithKey, currentAddress()).await()
        WSuccess(RankingGlobal(response.weekly_ranking, response.ranking.map { RankingItem(it, ownerUsername()) }))
    }

    suspend fun getWeeklyRanking(): WResult<List<RankingItem>> = runCatching(executor, TAG, "getWeeklyRanking") {
        val response = mainDataSource.getWeeklyRanking(monolithKey, currentAddress()).await()
        WSuccess(response.ranking.map { RankingItem(it, ownerUsername()) })
    }

    /**
     * The current user's rewards transactions of one kind, paged from the transactions endpoint by
     * its type: each page asks for the next PAGE_SIZE after those already loaded and is appended
     * to them (the paged repository replaces its list with what a fetch returns). A failure is
     * UNABLE_TO_FETCH_PAGE, which keeps the list as it was (the paged repository rethrows others).
     */
    private fun pagedRewards(
        type: String,
        items: (RewardsTransactionsResponse) -> List<RewardsTransactionsItemResponse>?,
    ) = PagedRepository<RewardsTransactionsItem>(TAG, appExecutor, RemoteLog.get()) { current ->
        try {
            val response = mainDataSource.getRewardsTransactions(monolithKey, currentAddress(), listOf(type) as java.util.List<String>, current.size, PAGE_SIZE).await()
            val page = response.transactions?.let(items).orEmpty().map { RewardsTransactionsItem(it) }
            WSuccess(PagedFetch(current + page, page.size >= PAGE_SIZE))
        } catch (e: Exception) {
            executor.logWarning(TAG, "Failed to fetch $type rewards", e)
            WError(WException(WException.Code.UNABLE_TO_FETCH_PAGE, e))
        }
    }

    val locationRewards = pagedRewards("location") { it.location }
    val referralsRewards = pagedRewards("location_referred") { it.location_referred }
    val dataRewards = pagedRewards("data") { it.data }

    private fun currentAddress() = (rewardsAddress.value ?: RewardsAddress.EMPTY).value

    // The ranking marks the user's own row by the user id.
    private fun ownerUsername() = mutableRewardsInfo.value?.userId?.value ?: ""

    companion object {
        private const val TAG = "RewardsRepository"
        const val PAGE_SIZE = 20
    }
}
