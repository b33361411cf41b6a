/*
 * Runs one of several unrelated actions on a held target, chosen by an int code when run() is
 * called. The target is cast to the type that code expects only inside run(), so a mismatched pair
 * fails with ClassCastException at run time, not at construction. Code 1 drives a repeating
 * first-page refresh of a paged repository and can re-post itself through that repository's
 * handler. Code 4 assembles a nested start-up trace record from four time points, and any other
 * code shuts down an executor.
 */
package app.tasks;

import android.util.Log;

import app.repository.RefreshFirstPageTask;

import com.zalnera.wallace.data.repositories.PagedRepository;
import com.google.firebase.perf.metrics.AppStartTrace;

import coroutines.AppScope;
import coroutines.CoroutineDispatchers;

import executors.ExecutorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import messaging.IntentServiceConnector;

import metrics.ProcessState;
import metrics.TraceRecord;

import rewards.viewmodel.RewardsClaimViewModel;

import runtime.NullChecks;

import timing.TimePoint;

import util.CoroutineBuildersKt;

public final class ActionRunnable2 implements Runnable {
    /**
     * Values 0 to 4 have their own branch in run(); every other value falls to the executor
     * shutdown.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Code 0 only fires the listener held by the SendUseCase target.
                RoomBuilder.Listener listener = ((SendUseCase) this.target).listener;
                Collections.emptyList();
                listener.onEvent();
                return;
            case 1:
                PagedRepository pagedRepository = (PagedRepository) this.target;
                int i = PagedRepository.INITIAL_PAGE;
                NullChecks.checkParameter(pagedRepository, "this$0");
                pagedRepository.remoteLog.logDebug(pagedRepository.tag, "Refreshing first page due to refresh timer");
                pagedRepository.scheduleRefresh(null);
                // The loadJob check and the assignment of a new job happen under the pagedData
                // lock, so two concurrent runs of this branch cannot both see null and both launch
                // a load.
                synchronized (pagedRepository.pagedData) {
                    // While a load is in flight the refresh is deferred. The time is recorded in
                    // milliseconds from the monotonic nanoTime clock (5,000,000,000 ns gives
                    // 5000). Every pending callback on the handler is cleared, since a null token
                    // matches all of them, and a new code-1 runnable is posted TIMEOUT_MS later,
                    // leaving one pending refresh.
                    if (pagedRepository.loadJob != null) {
                        pagedRepository.remoteLog.logDebug(pagedRepository.tag, "Already requesting page, ignoring first page refresh…");
                        long delay = PagedRepository.TIMEOUT_MS;
                        pagedRepository.lastRefreshTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
                        pagedRepository.handler.removeCallbacksAndMessages(null);
                        pagedRepository.handler.postDelayed(new ActionRunnable2(pagedRepository, 1), delay);
                        return;
                    }
                    // The returned job is stored, so any later run of this branch before the field
                    // is reset takes the deferral path above.
                    pagedRepository.loadJob = CoroutineBuildersKt.launch(AppScope.INSTANCE, CoroutineDispatchers.backgroundDispatcher, new RefreshFirstPageTask(pagedRepository, null), 2);
                    return;
                }
            case 2:
                RewardsClaimViewModel rewardsClaimViewModel = (RewardsClaimViewModel) this.target;
                NullChecks.checkParameter(rewardsClaimViewModel, "this$0");
                rewardsClaimViewModel.getNavigationEvents().setValue(new RewardsClaimViewModel.CountdownTick());
                return;
            case 3:
                IntentServiceConnector.Request request = (IntentServiceConnector.Request) this.target;
                Objects.requireNonNull(request);
                // Code 3 logs the action of the request's intent and then finishes the request,
                // the step the log message calls releasing the WakeLock.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                request.finish();
                return;
            case 4:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                AppStartTrace sharedTrace = AppStartTrace.k0;
                Objects.requireNonNull(appStartTrace);
                // The root record spans g to j, and its three children cover g to h, h to i and i
                // to j, so their durations add up to the root's. For elapsed values 100, 250, 400
                // and 700, the root lasts 600 and the children last 150, 150 and 300.
                TraceRecord.Builder builder = TraceRecord.newBuilder();
                builder.setName("_as");
                builder.setStartTime(appStartTrace.g.timestamp);
                TimePoint start = appStartTrace.g;
                TimePoint end = appStartTrace.j;
                Objects.requireNonNull(start);
                builder.setDuration(end.elapsed - start.elapsed);
                ArrayList arrayList = new ArrayList(3);
                TraceRecord.Builder firstChild = TraceRecord.newBuilder();
                firstChild.setName("_astui");
                firstChild.setStartTime(appStartTrace.g.timestamp);
                TimePoint firstStart = appStartTrace.g;
                TimePoint firstEnd = appStartTrace.h;
                Objects.requireNonNull(firstStart);
                firstChild.setDuration(firstEnd.elapsed - firstStart.elapsed);
                arrayList.add(firstChild.build());
                TraceRecord.Builder secondChild = TraceRecord.newBuilder();
                secondChild.setName("_astfd");
                secondChild.setStartTime(appStartTrace.h.timestamp);
                TimePoint secondStart = appStartTrace.h;
                TimePoint secondEnd = appStartTrace.i;
                Objects.requireNonNull(secondStart);
                secondChild.setDuration(secondEnd.elapsed - secondStart.elapsed);
                arrayList.add(secondChild.build());
                TraceRecord.Builder thirdChild = TraceRecord.newBuilder();
                thirdChild.setName("_asti");
                thirdChild.setStartTime(appStartTrace.i.timestamp);
                TimePoint thirdStart = appStartTrace.i;
                TimePoint thirdEnd = appStartTrace.j;
                Objects.requireNonNull(thirdStart);
                thirdChild.setDuration(thirdEnd.elapsed - thirdStart.elapsed);
                arrayList.add(thirdChild.build());
                // copyOnWrite is called before the children are added straight onto
                // builder.instance, since that call bypasses the builder's own setters.
                builder.copyOnWrite();
                TraceRecord.addAllChildren(builder.instance, arrayList);
                builder.addSession(appStartTrace.h0.a());
                appStartTrace.b.d(builder.build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            default:
                // Any code outside 0 to 4 reaches this branch, so the target must then be a
                // ScheduledExecutorService.
                ExecutorUtils.shutdown((ScheduledExecutorService) this.target);
                return;
        }
    }
}
