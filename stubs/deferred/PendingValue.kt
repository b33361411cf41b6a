package deferred

import com.google.firebase.inject.Deferred

/**
 * Stands for the placeholder Deferred of a Firebase SDK's deferred proxy, before its component is
 * available (see proxies.DeferredProxy).
 */
abstract class PendingValue : Deferred<Any?>
