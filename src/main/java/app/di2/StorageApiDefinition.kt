package app.di2

import com.google.gson.GsonBuilder
import com.zalnera.wallace.utils.RemoteHosts
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import api.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for the [ConfigService] API client.
 */
object StorageApiDefinition: Function2<Scope, ParametersHolder, ConfigService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigService {
        val baseUrl = "https://storage.googleapis.com/"
        // The client is resolved from the container as OkHttpClient, so ConfigService calls get the same
        // timeouts and interceptors as the other API clients.
        val httpClient = scope.get<OkHttpClient>()
        val m = Retrofit.Builder().apply {
            baseUrl(RemoteHosts.url(baseUrl))
            // converter and call adapter factories, then the shared client
            addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .setLenient()
                .create()
            ))
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            client(httpClient)
        }.build()
        return m.create(ConfigService::class.java)
    }
}
