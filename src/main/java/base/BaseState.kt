package base

/**
 * Base of the repositories' refresh bookkeeping; the subclasses hold their fields and are the lock
 * those fields are read and written under.
 */
open class BaseState
