package com.onesignal

/**
 * Stands for kotlinx-coroutines' NULL symbol (internal to the served library) as an obfuscated
 * build names it: the sentinel app.state.AtomicValue stores in place of null.
 */
object u1 {
    @JvmField
    val i0: Any = Any()
}
