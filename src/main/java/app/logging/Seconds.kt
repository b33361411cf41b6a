/*
 * Serializable wrapper around a count of seconds, printed as Seconds(value=n).
 */
package app.logging

import java.io.Serializable

data class Seconds(val seconds: Long) : Serializable {
    override fun toString(): String {
        return "Seconds(value=$seconds)"
    }
}
