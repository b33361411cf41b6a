// Part of the stand-in for the tracker's internals: told when a scheduled task has completed
// (ProfileManager, whose load task tells it so). wasReset is true when the task was reset instead.
package app.task;

public interface ProfileLoadListener {
    void onProfileLoaded(boolean wasReset);
}
