/*
 * Declares a single no-argument check that returns a Boolean.
 */
package app.util

interface BooleanCheck {

    fun check(): Boolean
}
