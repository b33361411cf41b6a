package connectors

import java.util.concurrent.atomic.AtomicReference

/**
 * Stands for a Firebase SDK's deferred proxy (the holder that keeps a component once Firebase's
 * Deferred makes it available), as app.callbacks.DispatchingCallback.handle fills it; which SDK's
 * proxy it was can't be told from the merged code, and nothing of the app builds it.
 */
class LazyConnector {
    @JvmField
    val connector = AtomicReference<Connector?>()
}
