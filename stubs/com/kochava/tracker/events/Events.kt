// Stand-in for Kochava's event API (the tracker is not served): Analytics queues each event's
// payload in `a` and calls a() to work through the queue; here a() moves the payloads to `sent`,
// kept in memory so a run or a test can read them back. Nothing is sent anywhere.
package com.kochava.tracker.events

import java.util.concurrent.ConcurrentLinkedQueue

class Events private constructor() {
    @JvmField
    val a = ConcurrentLinkedQueue<df.e_2>()

    private val handled = mutableListOf<df.e_2>()

    val sent: List<df.e_2> get() = synchronized(handled) { handled.toList() }

    fun a() {
        while (true) {
            val payload = a.poll() ?: return
            synchronized(handled) { handled += payload }
        }
    }

    companion object {
        /** The events API's logger. */
        @JvmField
        val c = fg.a_2()

        private val instance = Events()

        @JvmStatic
        fun getInstance(): Events = instance
    }
}
