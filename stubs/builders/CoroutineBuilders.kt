// kotlinx-coroutines' launch under the name the splash screen calls it by
// (CoroutineBuilders.launch(scope, block = ...)); it hands on to the real launch.
package builders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineBuilders {
    fun launch(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit): Job =
        scope.launch { block(this) }
}
