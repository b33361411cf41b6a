package app.di2

import app.location.LocationStatisticsInterceptor
import app.logging.RemoteLog
import java.util.concurrent.TimeUnit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * Koin single definition for the shared HTTP client [pi.x_2].
 */
object HttpClientDefinition : Function2<Scope, ParametersHolder, pi.x_2?> {
    /**
     * The return type is nullable, but this path always returns a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): pi.x_2? {
        val serviceModule = ServiceModuleHolder.serviceModule
        return pi.x_2.a_2().run {
            val unit = TimeUnit.SECONDS
            // 60-second timeouts, then both interceptors
            b(60L)
            c(60L)
            u = qi.b_2.b(60L)
            f = true
            d.add(RemoteLog.ErrorBodyInterceptor())
            a(LocationStatisticsInterceptor.lazyInterceptor.value)

            // The configured builder itself is handed to the constructor, so every setting above
            // must come before this line.
            pi.x_2(this)
        }
    }
}
