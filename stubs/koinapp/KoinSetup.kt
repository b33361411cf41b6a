// Koin's KoinApplication as WallaceApplication's written-out Koin start uses it (koin-android
// 3.1.2's startKoin { androidContext(app); modules(...) } spelled out): koin is the Koin of the
// application with the members the start calls (logger, loadModules, registry), allowOverride the
// KoinApplication's default. Everything is handed on to the served Koin.
package koinapp

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.registry.InstanceRegistry

class KoinSetup {
    val application: KoinApplication = KoinApplication.init()
    val koin = KoinHandle(application)

    // KoinApplication lets definitions override one another unless told otherwise.
    val allowOverride = true

    class KoinHandle(val application: KoinApplication) {
        val koin: Koin get() = application.koin
        val logger get() = koin.logger
        @OptIn(KoinInternalApi::class)
        val registry: InstanceRegistry get() = koin.instanceRegistry

        fun loadModules(modules: List<Module>, allowOverride: Boolean) = koin.loadModules(modules, allowOverride)
    }
}
