/*
 * Keeps a paged list in a DistinctLiveData and fetches it on background coroutines, with writes
 * from those coroutines sent to the main thread through appExecutor. requestMore loads the next
 * batch through fetchPage. A main-thread Handler timer periodically re-fetches the first page and
 * merges any new leading items into the list. Observers created by attachLifecycle share one
 * resume counter, so the timer runs while at least one attached lifecycle is resumed. loadJob,
 * guarded by the pagedData lock, allows only one fetch at a time across both paths.
 */
package com.zalnera.wallace.data.repositories

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.location.AppExecutor
import app.logging.DistinctLiveData
import app.logging.Millis
import app.logging.RemoteLog
import app.repository.PagedFetch

import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

// The refresh timer's merged runnable (app.tasks.ActionRunnable2, kind 1) and its refresh job
// (app.repository.RefreshFirstPageTask) read the members marked @JvmField or internal.
class PagedRepository<T>(
        @JvmField val tag: String,
        val appExecutor: AppExecutor,
        @JvmField internal val remoteLog: RemoteLog,
        private val fetchPage: suspend (currentItems: List<T>) -> WResult<PagedFetch<T>>,
) {

    /**
     * addObserver brings the new observer up to the lifecycle's current state, so onStart and
     * onResume may run during this call if the owner is already resumed.
     */
    fun attachLifecycle(lifecycle: Lifecycle): StoppableLifecycleObserver {
        val observer = StoppableLifecycleObserver()
        lifecycle.addObserver(observer)
        return observer
    }

    inner class StoppableLifecycleObserver : DefaultLifecycleObserver {

        var isStarted = false
        var isDestroyed = false

        override fun onResume(owner: LifecycleOwner) {
            if (isDestroyed) return
            // observerCount belongs to the outer repository, so only the first observer to resume,
            // among all attached ones, starts the timer.
            val wasPreviouslyStarted = observerCount != 0
            observerCount += 1
            isStarted = true
            if (!wasPreviouslyStarted) {
                remoteLog.logInfo(tag, "Starting refresh timer")
                // The delay is what remains of the interval since lastRefreshTime, floored at
                // zero. Example: last refresh at 1000 ms, now 61000 ms and an interval of 300000
                // ms give 240000 ms to wait.
                val millisToNextRefresh = maxOf(
                        lastRefreshTime + REFRESH_INTERVAL_MS -
                                TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS),
                        0L
                )
                // Rebases lastRefreshTime so that it plus the interval equals the moment the task
                // fires. With the numbers above it stays 1000; if overdue (now 400000), the delay
                // is 0 and it becomes 100000, one interval before now.
                lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS) +
                        millisToNextRefresh - REFRESH_INTERVAL_MS
                // Drops any timer task already queued, so only one RefreshTimerTask is pending.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(RefreshTimerTask(), millisToNextRefresh)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            stopRefreshTimer()
        }

        /**
         * onStart runs before onResume, so a never-set lastRefreshTime is stamped with the current
         * time first, and the first timer refresh then falls a full interval later.
         */
        override fun onStart(owner: LifecycleOwner) {
            if (isDestroyed) return
            if (lastRefreshTime == 0L) {
                lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)
            }
            // With reset true this loads only while the list is still empty, so the first page is
            // not fetched again on every start.
            requestMore(true)
        }

        /**
         * Each call undoes one onResume; the handler is cleared only when the shared count drops
         * to zero.
         */
        fun stopRefreshTimer() {
            if (isDestroyed) return
            val wasPreviouslyStarted = observerCount != 0
            observerCount -= 1
            isStarted = false
            // True only when the count crosses to or from zero, so a pause while other observers
            // are still resumed keeps the timer running.
            if (wasPreviouslyStarted != (observerCount != 0)) {
                remoteLog.logInfo(tag, "Stopping refresh timer")
                handler.removeCallbacksAndMessages(null)
            }
            // A pause without a matching resume leaves the count below zero and ends in this
            // exception.
            if (observerCount < 0) {
                throw IllegalStateException("Can't be negative!")
            }
        }
    }

    /**
     * This object also serves as the lock for loadJob and lastRefreshTime-related checks, and it
     * is exposed unchanged through pagedDataAlias and state.
     */
    @JvmField
    internal val pagedData = DistinctLiveData(PagedData<T>(listOf(), ExposedPagedState.MORE_AVAILABLE))
    val pagedDataAlias: DistinctLiveData<PagedData<T>> = pagedData

    // The rewards screens read the list, ask for the next page and attach their lifecycle under
    // these names.
    val state: DistinctLiveData<PagedData<T>> get() = pagedDataAlias
    fun loadNextPage(reset: Boolean) = requestMore(reset)
    fun register(lifecycle: Lifecycle) = attachLifecycle(lifecycle)

    /**
     * Non-null while a page load or first-page refresh runs; it is set and cleared only inside
     * synchronized(pagedData).
     */
    @JvmField
    internal var loadJob: Job? = null

    private var observerCount = 0
    /**
     * Milliseconds derived from System.nanoTime, so the value is monotonic rather than wall-clock
     * time; 0 means no refresh time has been recorded yet.
     */
    @JvmField
    internal var lastRefreshTime = 0L

    /**
     * Bound to the main looper, so RefreshTimerTask runs on the main thread;
     * removeCallbacksAndMessages(null) clears everything queued on this handler.
     */
    @JvmField
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Returns without fetching when a job is active, when reset is asked for but items already
     * exist, or when pagination has ended. With reset true and an empty list, the end-of-pages
     * check still applies.
     */
    fun requestMore(reset: Boolean) {
        synchronized(pagedData) {
            if (loadJob != null) {
                remoteLog.logInfo(tag, "Already requesting page, ignoring repeated getMore()…")
                return
            }
            if (reset && pagedData.value!!.items.isNotEmpty()) {
                // We already have a page, no need to request a new one.
                return
            } else if (pagedData.value!!.pagedState == ExposedPagedState.NO_MORE_PAGES) {
                remoteLog.logInfo(tag, "Already at end of pagination, not requesting more")
                return
            }
            remoteLog.logInfo(tag, "Requesting new batch of location transactions")
            // Dispatchers.Default keeps the suspending fetch off the main thread.
            loadJob = GlobalScope.launch(Dispatchers.Default) {
                loadNextPage()
                // Freed on the main thread after the page is posted there, so the next request
                // starts from the items just loaded.
                appExecutor.runOnMainThread { synchronized(pagedData) { loadJob = null } }
            }
        }
    }

    /**
     * Only items newer than the current head are added; later pages and the stored pagination
     * state are left as they were.
     */
    internal suspend fun refreshFirstPage() {
        // The snapshot is taken before LOADING is posted, so it holds the pre-load state that is
        // restored or reused below.
        val previousData = synchronized(pagedData) { pagedData.value!! }
        postPagedData(previousData.copy(pagedState = ExposedPagedState.LOADING))

        // Passing an empty list asks fetchPage for the first page.
        val firstPageResult = fetchPage(listOf())
        when (firstPageResult) {
            is WError -> {
                val exception = firstPageResult.throwable
                // A page-fetch failure only restores the previous data; any other error propagates
                // out of the coroutine.
                if (exception is WException && exception.code == WException.Code.UNABLE_TO_FETCH_PAGE) {
                    postPagedData(previousData)
                } else {
                    throw exception
                }
            }
            is WSuccess -> {
                val fetchedFirstPage = firstPageResult.data
                if (previousData.items.isNotEmpty()) {
                    // Fetched items before the first match of the first known item are prepended.
                    // Example: known [X], fetched [A, B, X] gives [A, B, X].
                    var itemsAtBeginning: List<T>? = null
                    for (i in fetchedFirstPage.items.indices) {
                        // Items are compared with ==, so data-class items match on content.
                        if (fetchedFirstPage.items[i] == previousData.items.first()) {
                            itemsAtBeginning = fetchedFirstPage.items.subList(0, i)
                            break
                        }
                    }
                    // The first known item is absent from the fetched page, so the whole list is
                    // replaced.
                    if (itemsAtBeginning == null) {
                        remoteLog.logInfo(
                                tag,
                                "Lost continuity, resetting paged content to pseudo initial state"
                        )
                        // Later pages are dropped, so pagination starts again from MORE_AVAILABLE.
                        postPagedData(PagedData(fetchedFirstPage.items, ExposedPagedState.MORE_AVAILABLE))
                    } else {
                        if (itemsAtBeginning.isNotEmpty()) {
                            remoteLog.logInfo(tag, "Got ${itemsAtBeginning.size} new items at the beginning!")
                            postPagedData(PagedData(itemsAtBeginning + previousData.items, previousData.pagedState))
                        } else {
                            remoteLog.logInfo(tag, "No new items to merge in initial page")
                            postPagedData(previousData)
                        }
                    }
                } else {
                    // With no known items, the fetched page becomes the list but keeps the
                    // previous pagination state.
                    postPagedData(PagedData(fetchedFirstPage.items, previousData.pagedState))
                }
            }
        }
    }

    private suspend fun loadNextPage() {
        val previousData = synchronized(pagedData) { pagedData.value!! }
        postPagedData(previousData.copy(pagedState = ExposedPagedState.LOADING))

        // fetchPage receives the items already held, and its result replaces the list rather than
        // being appended to it.
        val locationEventsResult = fetchPage(previousData.items)
        when (locationEventsResult) {
            is WError -> {
                val exception = locationEventsResult.throwable
                if (exception is WException && exception.code == WException.Code.UNABLE_TO_FETCH_PAGE) {
                    postPagedData(previousData)
                } else {
                    throw exception
                }
            }
            is WSuccess -> {
                val fetchedPage = locationEventsResult.data
                // A false isMoreDataPending records the end, after which requestMore refuses
                // further loads.
                val pagedState = if (fetchedPage.isMoreDataPending) {
                    ExposedPagedState.MORE_AVAILABLE
                } else {
                    ExposedPagedState.NO_MORE_PAGES
                }
                postPagedData(PagedData(fetchedPage.items, pagedState))
            }
        }
    }

    /**
     * Clears the timer, the refresh stamp and any running job, then empties the list to its
     * initial state, setting the value directly instead of through postPagedData.
     */
    fun reset() {
        remoteLog.logDebug(tag, "Resetting paged repository")
        synchronized(pagedData) {
            handler.removeCallbacksAndMessages(null)
            lastRefreshTime = 0L
            loadJob?.cancel()
            loadJob = null
            pagedData.value = PagedData(listOf(), ExposedPagedState.MORE_AVAILABLE)
        }
    }

    // Named plainly for the merged Java runnable (app.tasks.ActionRunnable2), which can't call the
    // name Kotlin gives a function taking a value class.
    @JvmName("scheduleRefresh")
    fun scheduleRefresh(delay: Millis?) {

        // Stamping the current time means a later onResume counts the interval from this
        // scheduling.
        lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS)

        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(RefreshTimerTask(), delay?.value ?: REFRESH_INTERVAL_MS)
    }

    /**
     * The refresh timer's task (kind 1 of the merged app.tasks.ActionRunnable2, whose other kinds
     * are library internals): refreshes the first page and schedules the next refresh, or, while a
     * page load is running, tries again after TIMEOUT_MS.
     */
    private inner class RefreshTimerTask : Runnable {
        override fun run() {
            remoteLog.logDebug(tag, "Refreshing first page due to refresh timer")
            // The next refresh is scheduled first, so the timer keeps running even when this
            // refresh is skipped.
            scheduleRefresh(null)
            synchronized(pagedData) {
                if (loadJob != null) {
                    remoteLog.logDebug(tag, "Already requesting page, ignoring first page refresh…")
                    // Replaces the five-minute task just scheduled with a retry after ten seconds.
                    scheduleRefresh(Millis(TIMEOUT_MS))
                    return
                }
                loadJob = GlobalScope.launch(Dispatchers.Default) {
                    refreshFirstPage()
                    appExecutor.runOnMainThread { synchronized(pagedData) { loadJob = null } }
                }
            }
        }
    }

    /**
     * The parameter shadows the field, hence this.pagedData; the write is queued on the main
     * thread so observers see it there.
     */
    private fun postPagedData(pagedData: PagedData<T>) {
        appExecutor.runOnMainThread {
            synchronized(this.pagedData) { this.pagedData.value = pagedData }
        }
    }

    data class PagedData<T>(val items: List<T>, val pagedState: ExposedPagedState)

    companion object {
        const val INITIAL_PAGE = 0
        /**
         * Equals 300000 ms.
         */
        val REFRESH_INTERVAL_MS : Long = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
        const val TIMEOUT_MS = 10000L
    }
}
