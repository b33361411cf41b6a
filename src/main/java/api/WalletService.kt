/*
 * Declares the Retrofit interface for the main backend, grouped by path prefix: balances,
 * currencies, gas and on-ramp under /balman, surveys under /surveys, and users, rewards, rankings,
 * claims and news under /monolith. Every call except the three full-URL gas methods takes a key
 * parameter and sends it as the X-API-KEY header. Most methods return Deferred. setMainAccount,
 * submitSurvey and createUser return Call, which sends nothing until it is executed or enqueued.
 */
package api

import com.zalnera.wallace.data.model.EstimateGasByCosmos
import com.zalnera.wallace.data.model.EstimateGasByNetwork
import com.zalnera.wallace.data.model.EstimateGasResponse
import com.zalnera.wallace.data.model.Survey
import com.zalnera.wallace.data.model.request.CreateUserRequest
import com.zalnera.wallace.data.model.request.EstimatedGasBody
import com.zalnera.wallace.data.model.request.NetworkAccountBalancesRequest
import com.zalnera.wallace.data.model.request.RestoreUserRequest
import com.zalnera.wallace.data.model.request.RewardsClaimRequest
import com.zalnera.wallace.data.model.request.RewardsSetMainAccountRequest
import com.zalnera.wallace.data.model.request.SubmitSurveyRequest
import com.zalnera.wallace.data.model.request.WalletBalanceRequest
import com.zalnera.wallace.data.model.request.WalletHomeBalancesRequest
import com.zalnera.wallace.data.model.request.simplex.PaymentIdRequest
import com.zalnera.wallace.data.model.response.AccountBalanceResponse
import com.zalnera.wallace.data.model.response.CurrenciesResponse
import com.zalnera.wallace.data.model.response.NetworkBalanceResponse
import com.zalnera.wallace.data.model.response.NetworkInfoResponse
import com.zalnera.wallace.data.model.response.NewsHomeResponse
import com.zalnera.wallace.data.model.response.OnRampResponse
import com.zalnera.wallace.data.model.response.ProfilePictureResponse
import com.zalnera.wallace.data.model.response.RankingHistoricResponse
import com.zalnera.wallace.data.model.response.RankingWeeklyResponse
import com.zalnera.wallace.data.model.response.RewardsClaimHistoryContainerResponse
import com.zalnera.wallace.data.model.response.RewardsClaimResponse
import com.zalnera.wallace.data.model.response.RewardsInfoResponse
import com.zalnera.wallace.data.model.response.RewardsSetMainAccountResponse
import com.zalnera.wallace.data.model.response.RewardsTransactionsContainerResponse
import com.zalnera.wallace.data.model.response.RewardsUserResponse
import com.zalnera.wallace.data.model.response.SendConfigResponse
import com.zalnera.wallace.data.model.response.SurveyItemResponse
import com.zalnera.wallace.data.model.response.WalletBalanceResponse
import com.zalnera.wallace.data.model.response.WalletsHomeResponse

import java.util.HashMap
import java.util.List

import kotlinx.coroutines.Deferred

import retrofit2.Call

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WalletService {

    /**
     * Posts the same NetworkAccountBalancesRequest body type as getNetworkBalances, but to
     * accountBalances, and decodes an AccountBalanceResponse.
     */
    @POST("/balman/api/v2/accountBalances")
    @Headers("Content-Type: application/json")
    fun getAccountBalances(@Header("X-API-KEY") balmanKey: String, @Body payload: NetworkAccountBalancesRequest): Deferred<AccountBalanceResponse>

    @Multipart
    @PUT("/monolith/api/v1/users/profile-picture")
    fun uploadProfilePicture(@Header ("X-API-KEY") monolithKey: String,
                             @Part picture: MultipartBody.Part,
                             @Part("address") address: RequestBody,
                             @Part("random_number") randomNumber: RequestBody,
                             @Part("hash") hash: RequestBody,
                             @Part("signature") signature: RequestBody):  Deferred<ProfilePictureResponse>

    /**
     * Returns a Call rather than Deferred, so the caller must execute or enqueue it. No
     * Content-Type header is declared, so the body's media type comes from the converter.
     */
    @PUT("/monolith/api/v1/users/main-account")
    fun setMainAccount(@Header(value="X-API-KEY") monolithKey: String,
                                   @Body payload: RewardsSetMainAccountRequest):  Call<RewardsSetMainAccountResponse>
    @POST("/balman/api/v2/networkBalances")
    @Headers("Content-Type: application/json")
    fun getNetworkBalances(@Header("X-API-KEY") balmanKey: String, @Body payload: NetworkAccountBalancesRequest): Deferred<NetworkBalanceResponse>

    /**
     * Takes no body or query; the X-API-KEY header is the only input.
     */
    @GET("/balman/api/v2/globalCurrencyInfo")
    @Headers("Content-Type: application/json")
    fun getGlobalCurrencyInfo(@Header("X-API-KEY") balmanKey: String): Deferred<CurrenciesResponse>

    /**
     * The query name is wallace_id here but wallaceId in getOnRamp, and each must match its
     * endpoint exactly. Example: id 7 and currency ETH give
     * sendCurrencyConfig?wallace_id=7&currency=ETH.
     */
    @GET("/balman/api/v2/sendCurrencyConfig")
    @Headers("Content-Type: application/json")
    fun getSendCurrencyConfig(
        @Header("X-API-KEY") balmanKey: String,
        @Query("wallace_id") wallaceId: Int,
        @Query("currency") currency: String
    ): Deferred<SendConfigResponse>

    @GET("/balman/api/v2/networkInfo")
    @Headers("Content-Type: application/json")
    fun getNetworkInfo(@Header("X-API-KEY") balmanKey: String): Deferred<NetworkInfoResponse>

    /**
     * The network name is sent as a query value. getCosmosGas requests this same path with the
     * network fixed in its URL.
     */
    @GET("/balman/api/v2/estimatedGas")
    @Headers("Content-Type: application/json")
    fun getEstimatedGasByNetwork(@Header("X-API-KEY") balmanKey: String, @Query("network") network: String): Deferred<EstimateGasByNetwork>

    /**
     * All six values go into the query string in parameter order, and none is nullable, so every
     * call sends all of them. fiatAmount is a Double, so an amount of 50.0 is sent as
     * fiatAmount=50.0.
     */
    @GET("/balman/api/v2/onramp")
    @Headers("Content-Type: application/json")
    fun getOnRamp(
        @Header("X-API-KEY") balmanKey: String,
        @Query("address") address: String,
        @Query("wallaceId") wallaceId: String,
        @Query("device_id") deviceId: String,
        @Query("network") network: String,
        @Query("fiatCurrency") fiatCurrency: String,
        @Query("fiatAmount") fiatAmount: Double
    ): Deferred<OnRampResponse>

    /**
     * Posts a WalletBalanceRequest to balances. getWalletBalances instead posts a
     * WalletHomeBalancesRequest to walletBalances.
     */
    @POST("/balman/api/v2/balances")
    @Headers("Content-Type: application/json")
    fun getWalletBalance(@Header("X-API-KEY") balmanKey: String, @Body payload: WalletBalanceRequest): Deferred<WalletBalanceResponse>

    @POST("/balman/api/v2/walletBalances")
    @Headers("Content-Type: application/json")
    fun getWalletBalances(@Header("X-API-KEY") balmanKey: String, @Body payload: WalletHomeBalancesRequest): Deferred<WalletsHomeResponse>

    /**
     * Adds an Accept header next to Content-Type and decodes the reply as a map from string keys
     * to booleans, not a typed model.
     */
    @POST("/balman/api/v2/onramp/simplex/proxy")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun simplexProxy(
            @Header("X-API-KEY") balmanKey: String,
            @Body payload: PaymentIdRequest
    ): Deferred<HashMap<String, Boolean>>

    /**
     * The query is written into the path, so this sends the same request as
     * getEstimatedGasByNetwork with network OdinNetwork but decodes into EstimateGasByCosmos.
     */
    @GET("/balman/api/v2/estimatedGas?network=OdinNetwork")
    @Headers("Content-Type: application/json")
    fun getCosmosGas(@Header("X-API-KEY") balmanKey: String): Deferred<EstimateGasByCosmos>

    /**
     * Filters by the user_id and language query values and decodes a list rather than a wrapper
     * object.
     */
    @GET("/surveys/api/v1/surveys")
    @Headers("Content-type: application/json")
    fun getSurveys(@Header("X-API-KEY") surveyKey: String,
                   @Query("user_id") userId: String,
                   @Query("language") language: String): Deferred<List<SurveyItemResponse>>

    /**
     * surveyId fills the {survey_id} segment and is percent-encoded, so a value containing a slash
     * stays one segment.
     */
    @GET("/surveys/api/v1/surveys/{survey_id}")
    @Headers("Content-type: application/json")
    fun getSurvey(@Header("X-API-KEY") surveyKey: String,
                  @Path("survey_id") surveyId: String,
                  @Query("language") language: String): Deferred<Survey>

    /**
     * Uses the same path as getSurvey but with POST. It returns Call<Unit>, so the caller learns
     * only success or failure, and only after executing or enqueueing it.
     */
    @POST("/surveys/api/v1/surveys/{survey_id}")
    @Headers("Content-type: application/json")
    fun submitSurvey(@Header("X-API-KEY") surveyKey: String,
                     @Path("survey_id") surveyId: String,
                     @Body payload: SubmitSurveyRequest ): Call<Unit>

    /**
     * The trailing slash in the path is sent as written, and the address goes in the query rather
     * than in the path.
     */
    @GET("/monolith/api/v1/rewards/")
    @Headers("Content-type: application/json")
    fun getRewardsInfo(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Query("address") address: String
    ): Deferred<RewardsInfoResponse>

    @GET("/monolith/api/v1/news")
    @Headers("Content-Type: application/json")
    fun getNews(@Header("X-API-KEY") monolithKey: String, @Query("language") language: String): Deferred<NewsHomeResponse>

    /**
     * A list-valued query repeats its name once per element. Example: types [a, b] with offset 0
     * and limit 20 gives types=a&types=b&offset=0&limit=20.
     */
    @GET("/monolith/api/v1/transactions/")
    @Headers("Content-type: application/json")
    fun getRewardsTransactions(@Header("X-API-KEY") monolithKey: String,
                               @Query("address") address: String,
                               @Query("types") types: List<String>,
                               @Query("offset") offset: Int,
                               @Query("limit") limit: Int): Deferred<RewardsTransactionsContainerResponse>

    /**
     * The historic and weekly rankings take the same key and address inputs and differ only in
     * path and response type.
     */
    @GET("/monolith/api/v1/rankings/historic")
    @Headers("Content-type: application/json")
    fun getHistoricRanking(@Header(value= "X-API-KEY") monolithKey: String,
                           @Query("address") address: String): Deferred<RankingHistoricResponse>

    @GET("/monolith/api/v1/rankings/weekly")
    @Headers("Content-type: application/json")
    fun getWeeklyRanking(@Header(value= "X-API-KEY") monolithKey: String,
                         @Query("address") address: String): Deferred<RankingWeeklyResponse>

    /**
     * Takes a limit but, unlike getRewardsTransactions, no offset.
     */
    @GET("/monolith/api/v1/claims/")
    @Headers("Content-type: application/json")
    fun getClaimHistory(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Query("address") address: String,
        @Query("limit") limit: Int
    ): Deferred<RewardsClaimHistoryContainerResponse>

    /**
     * Looks a user up by address as a query value. getUserByReferral puts a referral code in the
     * path under the same users prefix instead.
     */
    @GET("/monolith/api/v1/users/")
    @Headers("Content-type: application/json")
    fun getUser(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Query("address") userAddress: String
    ): Deferred<RewardsUserResponse>

    /**
     * Returns Deferred<Unit>, so no response data is decoded for the caller.
     */
    @GET("/monolith/api/v1/users/{referral_code}")
    @Headers("Content-Type: application/json")
    fun getUserByReferral(
        @Header("X-API-KEY") monolithKey: String,
        @Path("referral_code") referralCode: String
    ): Deferred<Unit>

    /**
     * Decodes the same RewardsUserResponse type as getUser.
     */
    @POST("/monolith/api/v1/users/restore")
    @Headers("Content-type: application/json")
    fun restoreUser(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Body payload: RestoreUserRequest
    ): Deferred<RewardsUserResponse>

    /**
     * Uses the same RewardsClaimRequest body and RewardsClaimResponse as performClaim, but PUTs to
     * a second-signature path for one claim id.
     */
    @PUT("/monolith/api/v1/claims/{claim_id}/second-signature")
    @Headers("Content-type: application/json")
    fun updateClaimSignature(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Path("claim_id") claimId: String,
        @Body payload: RewardsClaimRequest
    ): Deferred<RewardsClaimResponse>

    @POST("/monolith/api/v1/claims/perform-claim")
    @Headers("Content-type: application/json")
    fun performClaim(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Body payload: RewardsClaimRequest
    ): Deferred<RewardsClaimResponse>

    /**
     * Returns Call<Unit>, so the user is created only when the caller executes or enqueues the
     * call.
     */
    @POST("/monolith/api/v1/users")
    @Headers("Content-type: application/json")
    fun createUser(
        @Header(value= "X-API-KEY") monolithKey: String,
        @Body userRequest: CreateUserRequest
    ): Call<Unit>

    // Gas estimation endpoints called with a full URL.
    @POST
    @Headers("Content-type: application/json")
    fun estimateGas(
        @Url url: String,
        @Body payload: EstimatedGasBody
    ): Deferred<EstimateGasResponse>

    @POST
    @Headers("Content-type: application/json")
    fun estimateGasV2(
        @Url url: String,
        @Body payload: EstimatedGasBody
    ): Deferred<EstimateGasResponse>

    /**
     * Has the same shape as estimateGas and estimateGasV2; the caller-supplied URL decides which
     * endpoint is hit.
     */
    @POST
    @Headers("Content-type: application/json")
    fun estimateGasLegacy(
        @Url url: String,
        @Body payload: EstimatedGasBody
    ): Deferred<EstimateGasResponse>
}
