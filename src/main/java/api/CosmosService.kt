/*
 * Declares Retrofit calls to a chain REST gateway under /mainnet/a/api. Two GETs look up balances
 * and account data for an address. Two POSTs simulate and broadcast a transaction. Both POSTs take
 * the same SerializeSimulateRequest body type but decode different response types.
 */
package api

import com.zalnera.wallace.data.model.request.SerializeSimulateRequest
import com.zalnera.wallace.data.model.response.AccountNumberResponse
import com.zalnera.wallace.data.model.response.CosmosBalanceResponse
import com.zalnera.wallace.data.model.response.CosmosSimulateGasResponse
import com.zalnera.wallace.data.model.response.SendCosmosResponse

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST

interface CosmosService {

    /**
     * The address fills the {address} path segment, and Retrofit percent-encodes it there by
     * default.
     */
    @Headers("Content-Type: application/json")
    @GET("/mainnet/a/api/cosmos/bank/v1beta1/balances/{address}")
    fun getBalances(@Path("address") address: String): Deferred<CosmosBalanceResponse>

    @Headers("Content-Type: application/json")
    @GET("/mainnet/a/api/cosmos/auth/v1beta1/accounts/{address}")
    fun getAccountNumber(@Path("address") address: String): Deferred<AccountNumberResponse>

    /**
     * Simulation decodes a CosmosSimulateGasResponse, while broadcastTx sends the same body type
     * to txs and decodes a SendCosmosResponse instead.
     */
    @Headers("Content-Type: application/json")
    @POST("/mainnet/a/api/cosmos/tx/v1beta1/simulate")
    fun simulateTx(@Body simulateRequest: SerializeSimulateRequest): Deferred<CosmosSimulateGasResponse>

    @Headers("Content-Type: application/json")
    @POST("/mainnet/a/api/cosmos/tx/v1beta1/txs")
    fun broadcastTx(@Body request: SerializeSimulateRequest): Deferred<SendCosmosResponse>
}
