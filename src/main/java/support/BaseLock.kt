package support

/**
 * A plain object to synchronize on; subclasses add the state that the lock guards.
 */
open class BaseLock
