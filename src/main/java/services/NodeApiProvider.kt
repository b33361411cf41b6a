package services

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalnera.wallace.data.model.EstimateGasResponse
import com.zalnera.wallace.data.model.request.EstimatedGasBody
import kotlinx.coroutines.Deferred
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * JSON-RPC calls to an EVM node, posted like WalletService.estimateGas: the caller passes the
 * node URL on each call, the base URL only has to be a valid one.
 */
interface NodeApi {
    @POST
    @Headers("Content-type: application/json")
    fun postRpc(@Url url: String, @Body payload: EstimatedGasBody): Deferred<EstimateGasResponse>
}

object NodeApiProvider {
    fun create(baseUrl: String): NodeApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(NodeApi::class.java)
}
