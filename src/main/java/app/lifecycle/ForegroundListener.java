/*
 * Callbacks for foreground state changes and for activity resumes.
 */
package app.lifecycle;

public interface ForegroundListener
{
    void onForegroundChanged(boolean isForeground);

    void onResumed();
}
