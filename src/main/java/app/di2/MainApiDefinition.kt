package app.di2

import com.google.gson.GsonBuilder
import com.zalnera.wallace.utils.RemoteHosts
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import api.RewardsProvisionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for the [RewardsProvisionService] API client.
 */
object MainApiDefinition : Function2<Scope, ParametersHolder, RewardsProvisionService> {
    override fun invoke(scope: Scope, params: ParametersHolder): RewardsProvisionService {

        val baseUrl = "https://api.service-host.example"

        // The client is resolved from the container as OkHttpClient, so RewardsProvisionService calls
        // share its timeouts and interceptors with the other API clients built this way.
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
        return m.create(RewardsProvisionService::class.java)
    }
}
