package ob

/**
 * Stands for the Crashlytics object (ob.a_2 in an obfuscated build) whose analytics event receiver
 * (a) app.tasks.MultiCallback.g hands events on to; Crashlytics isn't served, and nothing of the
 * app builds it.
 */
class a_2(@JvmField val a: qb.a_2)
