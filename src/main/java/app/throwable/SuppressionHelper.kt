/*
 * Links one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, looked up once when the holder is first used. It also supplies a thread-local random
 * source; both methods are open to override.
 */
package app.throwable

import random.RandomSource
import random.ThreadLocalRandomSource
import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no method, the safe call skips the call and nothing is recorded.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): RandomSource = ThreadLocalRandomSource()

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find { method ->
                method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // The getSuppressed lookup is performed but its result is not kept
            throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
