package app.logging

import java.io.Serializable

/**
 * Usually a plain Long at runtime, but boxed wherever it is used as Serializable.
 */
@JvmInline
value class Millis(
    val value: Long,
) : Serializable {
    companion object {
        // A delay as the timers log it: the bare number of milliseconds.
        fun describe(millis: Long): String = millis.toString()
    }
}
