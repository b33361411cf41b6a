/*
 * Mutable counter holder whose equals returns false for every argument, even itself.
 */
package app.logging

class Placeholder {
    var count = 0
    override fun equals(other: Any?): Boolean {
        return false
    }
}
