/*
 * A Koin qualifier whose value is always "_", so every Placeholder equals every other one and
 * shares its hash code.
 */
package app.model.key

import org.koin.core.qualifier.Qualifier

class Placeholder : Qualifier {
    override val value: String = "_"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Placeholder) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value
}
