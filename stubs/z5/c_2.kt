package z5

/**
 * Stands for datatransport's LogEventDropped (later transport-runtime versions, absent from the
 * served 3.0.0) as an obfuscated build names it, with the drop reason the merged code records.
 */
class c_2 {
    enum class a_2 {
        MESSAGE_TOO_OLD,
    }
}
