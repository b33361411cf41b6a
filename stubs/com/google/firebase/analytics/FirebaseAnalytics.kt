// Stand-in for Firebase Analytics (not served at the versions tried): keeps every logged event in
// memory, in order, so a run or a test can read it back; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** One logged event: its name and a copy of its parameters as they were when logged. */
    data class Event(val name: String, val params: Bundle?)

    private val logged = mutableListOf<Event>()

    val events: List<Event> get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(logged) { logged += Event(name, params?.let(::Bundle)) }
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
