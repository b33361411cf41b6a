// Stand-in for a library's pending-results queue (an internal under the name the callers use):
// results dispatched while enabled are kept until the queue is reset through b.a().
package app.deferred

import jl.a_2

class b_2 {
    val dispatched = mutableListOf<a_2>()
    val b = Reset()

    fun a(results: List<a_2>, enabled: Boolean) {
        if (enabled) dispatched.addAll(results)
    }

    inner class Reset {
        fun a() = dispatched.clear()
    }
}
