/*
 * Declares a Retrofit interface that fetches static JSON configuration files: the fiat currency
 * list, app version data, the game list and send settings. Each method is a GET with no parameters
 * that returns Deferred. Each path starts with a slash, so Retrofit resolves it against the base
 * URL's host and drops any path the base URL has.
 */
package api

import com.zalnera.wallace.data.model.FiatCurrency
import com.zalnera.wallace.data.model.response.AppVersionResponse
import com.zalnera.wallace.data.model.response.GamesResponse
import com.zalnera.wallace.data.model.response.GlobalCurrencyConfigResponse

import java.util.HashMap

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Headers

interface ConfigService {

    @Headers("Content-Type: application/json")
    @GET("/bkt-prj-c-cloud-build-e1bf-wallace-balman-mainnet/fiat_data.json")
    fun getFiatCurrencies(): Deferred<List<FiatCurrency>>

    @Headers("Content-Type: application/json")
    @GET("/bkt-prj-c-cloud-build-e1bf-mobile-version-mainnet/configData.json")
    fun getAppVersion(): Deferred<AppVersionResponse>

    @Headers("Content-Type: application/json")
    @GET("/bkt-prj-c-cloud-build-e1bf-apps/app_list.json")
    fun getGames(): Deferred<GamesResponse>

    /**
     * The send settings decode into a HashMap keyed by Long rather than into a single typed
     * response.
     */
    @Headers("Content-Type: application/json")
    @GET("/bkt-prj-c-cloud-build-e1bf-wallace-balman-mainnet/config_send.json")
    fun getSendConfig(): Deferred<HashMap<Long, GlobalCurrencyConfigResponse>>
}
