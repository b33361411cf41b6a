package app.tasks;

import app.location.LocationSleepLogic;
import app.repository.BalanceRepository;
import app.repository.BalanceTimerRefreshJob;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Dispatches on id and casts target and argument to the types each case expects. A wrong pairing
 * of id and objects fails with ClassCastException when run() executes, not at construction.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int id;
    public ActionRunnable(Object target,Object argument,int id) {
        this.id=id;this.target=target;this.argument=argument;}
    @Override
    public final void run() {
      switch (id) {
      case 0: 
        {
          DatabaseHolder.Callback callback = ((ResultHolder) target).callback;
          Collections.emptyList();
          callback.onQuery();
          break;
        }
      case 1: 
        {
          BalanceRepository repository = (BalanceRepository) target;
          BalanceRepository.RefreshState refreshState = (BalanceRepository.RefreshState) argument;
          BalanceRepository.RefreshState timerState = repository.getRefreshState();
          // The timestamp is written while holding timerState's lock so it is published together
          // with other guarded fields. It comes from System.nanoTime(), so it is only good for
          // measuring elapsed time, not as a wall-clock time.
          synchronized (timerState) {
            timerState.setLastRefreshTime(TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS));
          }
          // The refresh job launches its own coroutines.
          new BalanceTimerRefreshJob(repository, refreshState).run();
          break;
        }
      case 2: 
        {
          LocationSleepLogic sleepLogic = (LocationSleepLogic) target;
          LocationSleepLogic.StepInput stepInput = (LocationSleepLogic.StepInput) argument;
          // New steps and their transitions (asleep, a burst of fast fixes) are
          // LocationSleepLogic.onNewSteps's. The step rows this case also stored need a
          // SavedLocationRepository switch and counter that exist nowhere, so none are stored.
          sleepLogic.onNewSteps(stepInput);
          break;
        }
      case 3: 
        {
          com.google.android.exoplayer2.drm.c_2.a_2 dispatcher = ((com.google.android.exoplayer2.drm.c_2.a_2) target);
          ((com.google.android.exoplayer2.drm.c_2) argument).j0(dispatcher.a,dispatcher.b);
          break;
        }
      case 4: 
        {
          a8.q.a_2 dispatcher = (a8.q.a_2) target;
          com.google.android.exoplayer2.video.VideoSize videoSize = (com.google.android.exoplayer2.video.VideoSize) argument;
          a8.q listener = dispatcher.b;
          listener.c(videoSize);
          break;
        }
      case 5: 
        {
          FirebaseMessaging messaging = (FirebaseMessaging) target;
          TaskCompletionSource taskSource = (TaskCompletionSource) argument;
          try {
            // Any exception from the token fetch is handed to the task source instead of escaping
            // run(), so it receives exactly one of the two outcomes. The served FirebaseMessaging
            // keeps its blocking fetch package-private; its public task gives the same token.
            taskSource.setResult(Tasks.await(messaging.getToken()));
          } catch (Exception e) {
            taskSource.setException(e);
          }
          break;
        }
      default: 
        {
          bd.e_2 collector = (bd.e_2) target;
          ed.b_2 reading = collector.b((dd.i_2) argument);
          // Null readings are skipped, so this path never adds null to collector.b.
          if (reading != null) {
            collector.b.add(reading);
          }
          break;
        }
      } }}
