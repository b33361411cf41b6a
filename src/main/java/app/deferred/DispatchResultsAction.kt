/*
 * Callback that hands its results to the state's queue, together with the enabled flag as read
 * when it runs.
 */
package app.deferred

import jl.a_2

internal class DispatchResultsAction(
    private val state: PendingState,
    private val results: List<a_2>,
) : () -> Unit {
    override fun invoke() {
        state.queue.a(results, state.enabled)
    }
}
