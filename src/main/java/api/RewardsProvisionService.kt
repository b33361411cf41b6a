/*
 * Declares two POSTs to the same /provision path, one carrying a device payload and one a geo
 * payload, each with its key in an apiKey header. Both return Call<Void>, so only the status comes
 * back and nothing is sent until the caller executes or enqueues the call.
 */
package api

import com.zalnera.wallace.data.model.request.RewardsDevicePayload
import com.zalnera.wallace.data.model.request.RewardsGeoPayload

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RewardsProvisionService {

    @Headers("Content-type: application/json")
    @POST("/provision")
    fun provisionDevice(@Header (value= "apiKey") provisionKey: String,
                         @Body payload: RewardsDevicePayload): Call<Void>

    @Headers("Content-type: application/json")
    @POST("/provision")
    fun provisionGeo(
        @Header(value= "apiKey") provisionKey: String,
        @Body payload: RewardsGeoPayload
    ): Call<Void>
}
