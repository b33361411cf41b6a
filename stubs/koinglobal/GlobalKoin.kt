// Koin's GlobalContext as WallaceApplication's written-out start uses it: lock is the object
// GlobalContext's own start synchronizes on, koin the started application's Koin (null while none
// runs); setting it registers the application with GlobalContext, where getKoin(), get() and
// inject() find it. Handed on to the served koin-core.
package koinglobal

import koinapp.KoinSetup
import org.koin.core.context.GlobalContext

object GlobalKoin {
    val lock: Any = GlobalContext

    var koin: KoinSetup.KoinHandle?
        // stopKoin clears the running Koin but not its application, so a stopped one counts as none.
        get() = GlobalContext.getOrNull()?.let { GlobalContext.getKoinApplicationOrNull() }?.let { KoinSetup.KoinHandle(it) }
        set(value) {
            if (value == null) GlobalContext.stopKoin() else GlobalContext.startKoin(value.application)
        }
}
