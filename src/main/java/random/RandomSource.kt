/*
 * Defines a source of random ints with two shared instances. secureSource comes from
 * PlatformSupport.current.defaultRandom(). defaultSource reads secureSource only when nextInt2 is
 * called, so creating defaultSource first is harmless.
 */
package random

import platformsupport.PlatformSupport
import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt2() : Int

    companion object {
        @JvmField
        val defaultSource : DelegatingRandomSource = DelegatingRandomSource()

        @JvmField
        val secureSource : RandomSource = PlatformSupport.current.defaultRandom()
    }

    // Forwards every call to the platform's random source
    class DelegatingRandomSource : RandomSource(), Serializable {
        override 
        fun nextInt2() : Int {
            return secureSource.nextInt2()
        }
    }

}
