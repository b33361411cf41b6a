package vb

import android.util.JsonReader
import reports.ReportJsonReader
import java.io.IOException

/**
 * Stands for Crashlytics' report JSON transform as an obfuscated build names it (vb.a_2), for its
 * object parser (a_3; d reads one object) and the reader that the merged parser in app/filter
 * (ComponentDispatcher) calls (d: one value). Crashlytics isn't served; the merged parser
 * implements this, and nothing of the app runs it.
 */
class a_2 {
    fun interface a_3 {
        @Throws(IOException::class)
        fun d(reader: JsonReader): Any?
    }

    companion object {
        // The merged code doesn't tell which of the transform's object readers this was; it
        // reads the value at the reader as the report reader stand-in reads any value.
        @JvmStatic
        @Throws(IOException::class)
        fun d(reader: JsonReader): Any? = ReportJsonReader.readValue(reader)
    }
}
