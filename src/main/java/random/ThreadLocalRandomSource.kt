/*
 * Gives RandomSourceBase a per-thread Random. On a thread's first getRandom call, storage creates
 * a new Random; later calls on that thread reuse it.
 */
package random

import java.util.Random

class ThreadLocalRandomSource() : RandomSourceBase() {
    // Gives each thread its own Random instance
    class ThreadLocalRandomStorage : ThreadLocal<Random>() {
        override 
        fun initialValue() : Random {
            return Random()
        }
    }

    override 
    fun getRandom() : Random {
        return storage.get()
    }
    val storage : ThreadLocalRandomStorage =  ThreadLocalRandomStorage()
}
