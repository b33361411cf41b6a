/*
 * Holds one queue and an enabled flag that starts true; DispatchResultsAction reads both of them.
 */
package app.deferred

import app.deferred.b_2

internal class PendingState {
    val queue: b_2 = b_2()
    var enabled: Boolean = true
}
