package app.util

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchWithLoading(
    loadingState: MutableLiveData<Boolean>,
    block: suspend CoroutineScope.() -> Unit
) = launch {
    loadingState.value = true
    // finally resets the loading flag even when block throws or the coroutine is cancelled.
    try {
        block()
    } finally {
        loadingState.value = false
    }
}

/** The same, with the scope passed first, as the survey and onboarding steps call it. */
@JvmName("launchWithLoadingIn")
fun launchWithLoading(
    scope: CoroutineScope,
    loadingState: MutableLiveData<Boolean>,
    block: suspend CoroutineScope.() -> Unit
) = scope.launchWithLoading(loadingState, block)
