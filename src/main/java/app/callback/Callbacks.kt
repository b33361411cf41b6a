/*
 * Holds an optional close handler that is given a value of type T.
 */
package app.callback

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
