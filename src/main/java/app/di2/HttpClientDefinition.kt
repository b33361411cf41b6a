/*
 * Builds the OkHttpClient that the Retrofit API definitions resolve from the container. It sets
 * sixty-second connect, read and write timeouts, enables retry on connection failure and adds two
 * application interceptors.
 */
package app.di2

import app.location.LocationStatisticsInterceptor
import app.logging.RemoteLog
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for the shared HTTP client [OkHttpClient].
 */
object HttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient?> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient? {
        val serviceModule = ServiceModuleHolder.serviceModule
        return OkHttpClient.Builder().run {
            val unit = TimeUnit.SECONDS
            // 60-second timeouts, then both interceptors
            connectTimeout(60L, unit)
            readTimeout(60L, unit)
            writeTimeout(60L, unit)
            retryOnConnectionFailure(true)
            // Application interceptors run in the order they are added. ErrorBodyInterceptor
            // therefore sees each request first and its response last, and it wraps
            // LocationStatisticsInterceptor.
            addInterceptor(RemoteLog.ErrorBodyInterceptor())
            addInterceptor(LocationStatisticsInterceptor.interceptor)

            build()
        }
    }
}
