package app.di2

import api.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * Koin single definition for the [ConfigService] API client.
 */
object StorageApiDefinition: Function2<Scope, ParametersHolder, ConfigService> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigService {
        val baseUrl = "https://storage.googleapis.com/"
        // The client is resolved from the container as pi.x_2, so ConfigService calls get the same
        // timeouts and interceptors as the other API clients.
        val httpClient = scope.get<pi.x_2>()
        val m = nm.z.b_2().apply {
            a(baseUrl)
            // converter and call adapter factories, then the shared client
            d.add(om.a_2(jd.l_2()
                .apply { j = true }
                .a()
            ))
            e.add(ue.c_2())
            c(httpClient)
        }.b()
        return m.b(ConfigService::class.java)
    }
}
