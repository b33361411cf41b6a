package flow

import kotlin.coroutines.Continuation

/**
 * Stands for kotlinx-coroutines' EMPTY_RESUMES (internal to the served library) under the name
 * app.state.RingBuffer reads it by: no waiting collectors to resume.
 */
object FlowSlots {
    @JvmField
    val waiters: Array<Continuation<Unit>?> = arrayOfNulls(0)
}
