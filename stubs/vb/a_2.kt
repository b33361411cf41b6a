package vb

import android.util.JsonReader
import reports.ReportJsonReader
import java.io.IOException

/**
 * Stands for Crashlytics' report JSON transform as an obfuscated build names it (vb.a_2), for its
 * object parser (a_3; d reads one object) and the two readers that the merged parsers in
 * app/filter call (c: an array, each element by a parser; d: one value). Crashlytics isn't
 * served; the merged parsers in app/filter implement this, and nothing of the app runs them.
 */
class a_2 {
    fun interface a_3 {
        @Throws(IOException::class)
        fun d(reader: JsonReader): Any?
    }

    companion object {
        // parseArray: each element of the array at the reader by the parser, in order.
        @JvmStatic
        @Throws(IOException::class)
        fun c(reader: JsonReader, parser: a_3): List<Any?> {
            val items = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) {
                items.add(parser.d(reader))
            }
            reader.endArray()
            return items
        }

        // The merged code doesn't tell which of the transform's object readers this was; it
        // reads the value at the reader as the report reader stand-in reads any value.
        @JvmStatic
        @Throws(IOException::class)
        fun d(reader: JsonReader): Any? = ReportJsonReader.readValue(reader)
    }
}
