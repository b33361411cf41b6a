package app.state

/**
 * Stands for kotlinx-coroutines' StateFlow under the name the merged app.state classes give it:
 * only its current value is read.
 */
interface ProfileAttributes<T> {
    val value: T
}
