package app.di2

import api.WalletService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * Koin single definition for the [WalletService] API client.
 */
object ApiRetrofitDefinition : Function2<Scope, ParametersHolder, WalletService> {
    override fun invoke(scope: Scope, params: ParametersHolder): WalletService {
        val baseUrl = "https://api.service-host.example/"
        // The client is resolved from the container as pi.x_2, not built here, so its timeouts and
        // interceptors apply to every WalletService call.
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
        return m.b(WalletService::class.java)
    }
}
