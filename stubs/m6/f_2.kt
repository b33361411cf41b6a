package m6

import com.google.android.exoplayer2.extractor.Extractor
import java.lang.reflect.Constructor

/**
 * Stands for ExoPlayer 2.19.1's DefaultExtractorsFactory as an obfuscated build names it, for its
 * extension loader's constructor supplier (a_2.a_3; b is getConstructor), which the served library
 * keeps private. app.filter.ComponentDispatcher.b is the MIDI extension's supplier.
 */
class f_2 {
    class a_2 {
        fun interface a_3 {
            @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
            fun b(): Constructor<out Extractor>?
        }
    }
}
