/*
 * Callback that calls a() on its owner's b property each time it runs.
 */
package app.deferred

import app.deferred.b_2

internal class ResetAction(private val owner: b_2) : () -> Unit {
    override fun invoke() {
        owner.b.a()
    }
}
