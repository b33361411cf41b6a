package app.callbacks

import app.popup2.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The view model's own scope, as the account screens' continue steps reach it. */
internal val BaseViewModel.coroutineScope: CoroutineScope
    get() = this

/**
 * Runs a continue step in the view model's scope; it ends with the view model, like every job the
 * view model launches.
 */
internal fun CoroutineScope.launchSingle(block: suspend CoroutineScope.() -> Unit): Job =
    launch(block = block)
