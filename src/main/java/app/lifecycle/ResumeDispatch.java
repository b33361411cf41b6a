/*
 * Runnable that calls onResumed on each ForegroundListener in its list, in list order, on the
 * thread that runs it; it also holds the resumed activity it was built with.
 */
package app.lifecycle;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

public final class ResumeDispatch implements Runnable
{
    public final List listeners;

    public final Activity activity;

    @Override
    public final void run()
    {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext())
        {
            ForegroundListener listener = (ForegroundListener)iterator.next();
            listener.onResumed();
        }

    }

    public ResumeDispatch(List listeners, Activity activity)
    {
        this.listeners = listeners;
        this.activity = activity;
    }
}
