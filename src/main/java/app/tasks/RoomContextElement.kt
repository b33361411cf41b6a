/*
 * A coroutine context element stored under its companion Key; fold applies the operation to this
 * element alone.
 */
package app.tasks

import kotlin.coroutines.CoroutineContext

class RoomContextElement : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<RoomContextElement>

    override val key: CoroutineContext.Key<*> get() = Key

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)
}
