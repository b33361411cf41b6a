/*
 * Subclasses supply a java.util.Random, and the final nextInt2 returns that Random's nextInt().
 */
package random

import java.util.Random

abstract class RandomSourceBase() : RandomSource() {

    final override 
    fun nextInt2() : Int {
        return getRandom().nextInt()
    }

    abstract fun getRandom() : Random

}
