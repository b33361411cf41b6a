// Stand-in for the Kotlin standard library's internal platform implementations, under the name
// random.RandomSource uses: the platform's default random source is a per-thread java.util.Random.
package platformsupport

import random.RandomSource
import random.ThreadLocalRandomSource

class PlatformSupport {
    fun defaultRandom(): RandomSource = ThreadLocalRandomSource()

    companion object {
        val current = PlatformSupport()
    }
}
