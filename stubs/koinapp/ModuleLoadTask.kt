// The module load WallaceApplication times at Koin's INFO level: the modules loaded into the
// setup's Koin as KoinApplication.modules(...) loads them.
package koinapp

import org.koin.core.module.Module

class ModuleLoadTask(private val setup: KoinSetup, private val modules: List<Module>) : () -> Unit {
    override fun invoke() {
        setup.koin.loadModules(modules, setup.allowOverride)
    }
}
