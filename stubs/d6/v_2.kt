package d6

import com.google.android.datatransport.runtime.time.Clock

/**
 * Stands for datatransport's SQLiteEventStore as an obfuscated build of a later transport-runtime
 * names it (d6.v_2): its wall clock (b), its record of dropped events (d, which the served 3.0.0
 * lacks), its transaction body interface (a_2) and its metadata entries, package-private in the
 * served version. The merged event-store lambdas in app/callbacks, app/dispatch and app/tasks are
 * written against these.
 */
abstract class v_2(@JvmField val b: Clock) {

    abstract fun d(count: Long, reason: z5.c_2.a_2, logSource: String)

    fun interface a_2<T, U> {
        fun apply(input: T): U
    }

    /** A stored event's metadata entry (SQLiteEventStore.Metadata, private in the served version). */
    class Metadata(@JvmField val key: String, @JvmField val value: String)
}
