/*
 * Stores emitted values in a growable power-of-two array. Absolute Long positions are masked into
 * slots, and the oldest value is evicted once size exceeds capacity. emit holds the lock while
 * enqueue, dropOldest and grow move head, tail and size, then resumes each non-null continuation
 * in FlowSlots.waiters.
 */
package app.state

import android.support.v4.media.c_2
import flow.FlowSlots
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ring buffer that keeps at most [capacity] elements and doubles its storage when it's full.
 */
class RingBuffer<T>(
    val capacity: Int,
    startIndex: Int,
    bufferSize: Int
) : c_2() {
    var buffer: Array<Any?>? = null
    var head = 0L
    var tail = 0L
    var size = 0

    fun dropOldest() {
        val buffer = this.buffer!!
        buffer[replayIndex.toInt() and (buffer.size - 1)] = null
        size--
        val newHead = replayIndex + 1
        if (head < newHead) head = newHead
        if (tail < newHead) tail = newHead
    }

    fun enqueue(element: Any?) {
        val currentSize = size
        var buffer = this.buffer
        if (buffer == null) {
            // The size starts at 2 and only doubles, so buffer.size - 1 stays a valid bit mask for
            // slot indexes.
            buffer = grow(null, 0, 2)
        } else if (currentSize >= buffer.size) {
            buffer = grow(buffer, currentSize, buffer.size * 2)
        }
        buffer[(replayIndex + currentSize).toInt() and (buffer.size - 1)] = element
    }

    /**
     * Returns an absolute index in the buffer of the first queued element (the next to be taken).
     */
    val replayIndex: Long get() = minOf(tail, head)

    fun grow(buffer: Array<Any?>?, currentSize: Int, newSize: Int): Array<Any?> {
        // Doubling past the Int range gives a non-positive size, so check throws
        // IllegalStateException.
        check(newSize > 0) { "Buffer size overflow" }
        val newBuffer = arrayOfNulls<Any>(newSize).also { this.buffer = it }
        if (buffer == null) return newBuffer
        val head = replayIndex
        for (i in 0 until currentSize) {
            newBuffer[((head + i).toInt()) and (newBuffer.size - 1)] =
                buffer[((head + i).toInt()) and (buffer.size - 1)]
        }
        return newBuffer
    }

    fun emit(value: T) {
        val resumes: Array<Continuation<Unit>?> = FlowSlots.waiters
        synchronized(this) {
            // With capacity 0 nothing is stored, but the waiters loop below still runs.
            if (capacity != 0) {
                enqueue(value)
                size++
                if (size > capacity) dropOldest()
                tail = replayIndex + size
            }
        }
        // Waiters are resumed outside the lock
        for (emitter in resumes) {
            emitter?.resume(Unit)
        }
    }
}
