/*
 * Wraps a no-argument callback as a function object that runs it.
 */
package app.location.permissions

internal class SuccessCallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
