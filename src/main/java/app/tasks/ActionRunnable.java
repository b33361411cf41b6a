package app.tasks;

import app.data.entity.StepInputRoom;
import app.location.LocationSleepLogic;
import app.location.StepCounterListener;
import app.logging.Logger2;
import app.repository.BalanceRepository;
import app.repository.BalanceTimerRefreshJob;
import app.repository.SavedLocationRepository;

import b9.s4_2;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ji.u0_2;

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
          BalanceRepository.RefreshState timerState = repository.timerState;
          // The timestamp is written while holding timerState's lock so it is published together
          // with other guarded fields. It comes from System.nanoTime(), so it is only good for
          // measuring elapsed time, not as a wall-clock time.
          synchronized (timerState) {
            timerState.lastRefreshMillis = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
          }
          s4_2.w(u0_2.a, null, new BalanceTimerRefreshJob(repository, refreshState, null), 3);
          break;
        }
      case 2: 
        {
          LocationSleepLogic sleepLogic = (LocationSleepLogic) target;
          LocationSleepLogic.StepInput stepInput = (LocationSleepLogic.StepInput) argument;
          SavedLocationRepository locationRepository = sleepLogic.savedLocationRepository;
          if (locationRepository.enabled) {
            Logger2 logger = locationRepository.logger;
            if (logger != null) {
              logger.info("SavedLocationRepository", "Added input step " + stepInput);
            }
            StepCounterListener.Reading reading;
            // The row takes the current nextStepId and the counter then advances by one. Rows are
            // stored only while the repository is enabled.
            locationRepository.stepInputDao.insert(new StepInputRoom(locationRepository.nextStepId++,
                    (reading = stepInput.reading).timestamp, reading.value, stepInput.steps));
          }
          // The step count reaches the sleep logic even when persistence is disabled.
          sleepLogic.onStepRecorded(stepInput.steps);
          // States with ordinal 1 and 3 only log. Ordinal 2 switches to BURSTING. Ordinals 0 and 4
          // reach the exception. Any other ordinal returns silently.
          int ordinal = sleepLogic.state.ordinal();
          if (ordinal != 0) {
            if (ordinal == 1) {
              sleepLogic.logger.info("LocationSleepLogic",
                      a2.n_2.b("Ignoring significant step change in state ").append(sleepLogic.state).toString());
              return;
            }
            if (ordinal == 2) {
              sleepLogic.setState(LocationSleepLogic.State.BURSTING);
              sleepLogic.logger.info("LocationSleepLogic",
                      a2.n_2.b("Transitioning to ").append(sleepLogic.state).append(" at due to step count")
                      .toString());
              // This is wall-clock time: the wakeup is due BURST_DURATION_MS after now.
              sleepLogic.scheduleWakeup(System.currentTimeMillis() + LocationSleepLogic.BURST_DURATION_MS);
              return;
            }
            if (ordinal == 3) {
              sleepLogic.logger.info("LocationSleepLogic",
                      a2.n_2.b("Ignoring significant step change in state ").append(sleepLogic.state).toString());
              return;
            }
            if (ordinal != 4) {
              return;
            }
          }
          // Reached only for ordinals 0 and 4.
          throw new IllegalStateException("Should not reach here");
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
          a8.r_2 videoSize = (a8.r_2) argument;
          a8.q listener = dispatcher.b;
          listener.c(videoSize);
          break;
        }
      case 5: 
        {
          FirebaseMessaging messaging = (FirebaseMessaging) target;
          o9.h_2 taskSource = (o9.h_2) argument;
          try {
            // Any exception from messaging.a() is handed to taskSource.a instead of escaping
            // run(), so taskSource receives exactly one of the two outcomes.
            taskSource.b(messaging.a());
          } catch (Exception e) {
            taskSource.a(e);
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
