package android.support.v4.media

/**
 * Stands for kotlinx-coroutines' AbstractSharedFlow (internal to the served library) as an
 * obfuscated build names it: the base of the merged state and shared flows in app.state. None
 * of its members are used.
 */
abstract class c_2
