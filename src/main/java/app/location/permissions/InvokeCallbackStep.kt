/*
 * Lets a plain callback stand as a step, so that it can end a chain.
 */
package app.location.permissions

internal class InvokeCallbackStep(
    private val onGranted: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onGranted()
    }
}
