/*
 * Named unit of work run through nextDelay; CallbackTask runs its action there, returning -1.
 */
package tasks

import okhttp3.internal.concurrent.TaskQueue

abstract class Task(
    val name: String,
    val repeating: Boolean
) {

    var owner: TaskQueue? = null
    var lastRunMillis = -1L

    abstract fun nextDelay(): Long

    override fun toString(): String {
        return name
    }

}
