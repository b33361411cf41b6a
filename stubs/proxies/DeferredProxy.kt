package proxies

import com.google.firebase.inject.Deferred

/**
 * Stands for a Firebase SDK's deferred proxy (the Deferred that stands in until a component is
 * available, with the handlers registered meanwhile), as app.rewards.heatmap.CallbackDispatcher
 * .whenAvailable uses it; which SDK's proxy it was can't be told from the merged code, and nothing
 * of the app builds it.
 */
class DeferredProxy(@JvmField var delegate: Deferred<Any?>) {
    @JvmField
    val pendingHandlers = ArrayList<Deferred.DeferredHandler<Any?>>()
}
