/*
 * Holds one public enabled flag, which starts false.
 */
package core.base

abstract class BaseFlagHolder {
    /**
     * Exposed to Java as a bare field with no getter or setter.
     */
    @JvmField
    var enabled = false
}
