package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import action.Lifecycle;

import app.ui.binding.ActionDispatcher;

import task.TaskScheduler;
import task.TaskSchedulerImpl;

import task.Task;
import task.TaskPriority;

import util.DeviceIdGenerator;

/**
 * Tracks whether the app is in the foreground. Activity starts and resumes mark it foreground at
 * once, a stop of the tracked activity schedules a delayed check, and a UI-hidden trim moves it to
 * the background at once. Listener callbacks run later on the scheduler's worker, not on the
 * calling thread.
 */
public final class ForegroundTracker
        implements BackgroundListener,
        Application.ActivityLifecycleCallbacks, // Foreground Detection
        ComponentCallbacks2,                    // Background Detection
        Lifecycle
{
    //region Fields
    /**
     * Listeners notified of foreground changes
     */
    public final List<ForegroundListener> listeners = Collections.synchronizedList(new ArrayList<ForegroundListener>());

    /**
     * The executor service
     */
    public final TaskScheduler executor;

    /**
     * A task that executes a delayed change to see if we should background.
     */
    public final Task delayedTask;

    /**
     * Whether the app is currently considered to be in the foreground
     */
    public volatile boolean inForeground = false;

    @SuppressWarnings("FieldCanBeLocal")
    public WeakReference<Activity> activityRef = null;
    //endregion

    //region Lifecycle
    public ForegroundTracker(@NonNull final Context context, @NonNull final TaskScheduler executor)
    {
        this.executor = executor;

        // Built once around this tracker and reused. Every path cancels it before starting it
        // again.
        this.delayedTask = ((TaskSchedulerImpl) executor).buildTask(TaskPriority.Worker, new ActionDispatcher(this));

        // Callbacks are registered only for an Application context. With any other context the
        // state stays at the initial guess unless onBecomeBackground is called.
        if (context instanceof Application)
        {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
        }

        //region Starting in Foreground
        boolean inForeground = true;

        // If we find an exception, assume we are in the foreground.
        try
        {
            final String packageName = context.getPackageName();
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing service or package name counts as foreground, the same as any exception
            // below.
            if (activityManager == null || packageName == null) {
                inForeground = true;
            } else {
                final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

                // From here the app is background unless a foreground-importance process lists
                // this package.
                inForeground = false; // false until shown otherwise

                if (appProcesses == null || appProcesses.size() == 0) {
                    // It is possible on systems where this cannot be checked that it simply isn't
                    // available and is null.  In which case, we are likely in the foreground.
                    inForeground = true;
                }
                else
                {
                    processes:
                    for (final RunningAppProcessInfo appProcess : appProcesses)
                    {
                        if (appProcess == null)
                            continue;

                        // Only IMPORTANCE_FOREGROUND counts. Processes that are merely visible or
                        // running a service leave the app in the background.
                        if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                        {
                            // A foreground process without a package list counts as ours
                            if (appProcess.pkgList == null) {
                                inForeground = true;
                                // This break sits outside the package loop, so it ends the process
                                // loop just like the labelled break below.
                                break;
                            }

                            for (final String pkg : appProcess.pkgList)
                            {
                                if (packageName.equals(pkg)) {
                                    inForeground = true;
                                    // The label is needed because a plain break would end only the
                                    // package loop and keep scanning processes.
                                    break processes;
                                }
                            }
                        }
                    }
                }
            }
        } catch (@NonNull Throwable ignore) {
            inForeground = true;
        }

        // Assigned once at the end, so the volatile field never shows the temporary false set
        // during the scan.
        this.inForeground = inForeground;
        //endregion
    }
    //endregion

    //region Public Events
    /**
     * Treats the app as if it were in the background.
     */
    @Override
    public synchronized void onBecomeBackground()
    {
        // Listeners hear only real changes. Repeated calls while already in the background do
        // nothing.
        if (inForeground) {
            inForeground = false;
            notifyListeners(false);
        }
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public synchronized void onTrimMemory(final int level)
    {
        // Other trim levels are ignored. Only TRIM_MEMORY_UI_HIDDEN while in the foreground
        // changes state.
        if (inForeground)
        {
            // The UI was hidden, so the app moves to the background right away.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            {
                // Drops any pending stop check, because the state is settled here.
                delayedTask.cancel();

                if (inForeground) {
                    inForeground = false;
                    notifyListeners(false);
                }
            }
        }
    }

    // Below methods not used
    @Override
    public synchronized void onLowMemory() { }
    @Override
    public synchronized void onConfigurationChanged(Configuration configuration) { }

    @Override
    public synchronized void onActivityCreated(final Activity activity, final Bundle savedInstanceState) { }

    /**
     * Any started activity becomes the tracked one, so a later stop of an older activity schedules
     * nothing.
     */
    @Override
    @SuppressLint("SyntheticAccessor")
    public synchronized void onActivityStarted(final Activity activity)
    {
        // The reference is changed to the new activity here in case paused is not called.
        this.activityRef = new WeakReference<Activity>(activity);

        // Cancel any pending background transition.
        delayedTask.cancel();

        if (!inForeground) {
            inForeground = true;
            notifyListeners(true);
        }
    }

    @Override
    @SuppressLint("SyntheticAccessor")
    public synchronized void onActivityResumed(final Activity activity)
    {
        // Resume only fills an empty reference, so it keeps the activity recorded by
        // onActivityStarted.
        if (activityRef == null)
            activityRef = new WeakReference<Activity>(activity);

        // Cancel any pending background transition.
        delayedTask.cancel();

        if (!inForeground) {
            inForeground = true;
            notifyListeners(true);
        }

        {
            // Every resume sends onResumed to listeners, even when the foreground state did not
            // change.
            final List<ForegroundListener> clonedListeners = DeviceIdGenerator.copyList(listeners);
            if (!clonedListeners.isEmpty())
                ((TaskSchedulerImpl) executor).runOnWorker(new ResumeDispatch(clonedListeners, activity));
        }
    }

    /**
     * When the tracked activity stops, a delayed task is started that moves the app to the
     * background unless another activity starts before it runs.
     */
    @Override
    @SuppressLint("SyntheticAccessor")
    public synchronized void onActivityStopped(final Activity activity)
    {
        // If in the foreground and the stopped activity is the tracked one,
        // set up a delayed event that will determine background state.
        if (inForeground)
        {
            // Android starts the next activity before stopping the previous one, so switching
            // activities stops an untracked activity and no check is scheduled.
            if (activityRef != null)
            {
                final Activity currentActivity = activityRef.get();
                // If 3000 ms pass without a start, a resume or a UI-hidden trim cancelling it, the
                // delayed task runs.
                if (currentActivity != null && currentActivity.equals(activity))
                {
                    // Background detection
                    delayedTask.cancel();
                    // 3 second delay to determine if we are in the background.
                    delayedTask.startDelayed(3000);
                }
            }
        }

        // Cleared on every stop. A later pause or resume fills it again.
        activityRef = null;
    }

    @Override
    public synchronized void onActivitySaveInstanceState(final Activity activity, final Bundle outState) { }
    @Override
    public synchronized void onActivityPaused(final Activity activity) {
        // Pause also fills only an empty reference.
        if (activityRef == null)
            activityRef = new WeakReference<Activity>(activity);
    }
    @Override
    public synchronized void onActivityDestroyed(final Activity activity) { }
    //endregion

    //region Private Events
    /**
     * Notifies all listeners of a change of the foreground state.
     */
    @SuppressLint("SyntheticAccessor")
    public void notifyListeners(boolean foreground)
    {
        // We use a clone here to prevent a callback from removing another listener and causing a
        // concurrent modification exception.
        List<ForegroundListener> clonedListeners = DeviceIdGenerator.copyList(listeners);
        // An empty snapshot schedules no worker task. Callers hold the tracker lock, but listeners
        // run later on the worker, outside it.
        if (clonedListeners.isEmpty())
            return;

        ((TaskSchedulerImpl) executor).runOnWorker(new ForegroundDispatch(clonedListeners, foreground));
    }
    //endregion
}
