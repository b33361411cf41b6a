package app.repository

import com.zalnera.wallace.data.repositories.PagedRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The paged repository's first-page refresh as its refresh timer (app.tasks.ActionRunnable2, kind 1)
 * launches it: the first page is fetched again and merged, then the load job is cleared on the
 * main thread so that the next refresh may run. The continuation argument of the merged call is
 * unused (the coroutine is created by launch).
 */
class RefreshFirstPageTask(
    private val repository: PagedRepository<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    private val block: suspend CoroutineScope.() -> Unit = {
        repository.refreshFirstPage()
        repository.appExecutor.runOnMainThread { synchronized(repository.pagedData) { repository.loadJob = null } }
    }

    // A suspend lambda is a function of its receiver and continuation, as launch calls it.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, continuation)
}
