package app.version

/**
 * A dotted version such as "1.2.1", compared number by number; a missing number counts as 0, so
 * "1.2" equals "1.2.0". A part that is not a number counts as 0 too.
 */
class Version(val name: String) : Comparable<Version> {
    private val parts = name.trim().split('.').map { it.trim().toIntOrNull() ?: 0 }

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    override fun equals(other: Any?) = other is Version && compareTo(other) == 0

    override fun hashCode() = parts.dropLastWhile { it == 0 }.hashCode()

    override fun toString() = name
}
