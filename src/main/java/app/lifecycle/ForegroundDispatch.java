/*
 * Runnable that, when run, passes one fixed foreground flag to each ForegroundListener in the list
 * it was built with, in list order, on the thread that runs it.
 */
package app.lifecycle;

import java.util.Iterator;
import java.util.List;

public final class ForegroundDispatch implements Runnable
{
    public final List listeners;

    public final boolean foreground;

    @Override
    public final void run()
    {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext())
        {
            // Each element is cast, so a non-listener entry throws and skips the rest.
            ForegroundListener listener = (ForegroundListener)iterator.next();
            listener.onForegroundChanged(this.foreground);
        }

    }

    public ForegroundDispatch(List listeners, boolean foreground)
    {
        this.listeners = listeners;
        this.foreground = foreground;
    }
}
