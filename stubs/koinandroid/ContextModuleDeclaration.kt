// The declaration koin-android's androidContext(app) adds to a module, under the name
// WallaceApplication's written-out Koin start uses: the application as a single, bound to Context.
package koinandroid

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

class ContextModuleDeclaration(private val application: Application) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Application> { application } bind Context::class
    }
}
