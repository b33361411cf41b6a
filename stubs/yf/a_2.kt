// Stand-in for Kochava's event builder under the short name Analytics uses: the event name (a),
// its custom data (b) and its purchase receipt (c) as JSON objects, and the events logger (d).
package yf

class a_2(
    @JvmField val a: String,
) {
    @JvmField
    val b = df.e_2()

    @JvmField
    val c = df.e_2()

    companion object {
        @JvmField
        val d = fg.a_2()
    }
}
