// Stands for Firebase Performance's application process state as the merged
// app.tasks.ActionRunnable2 (kind 4) logs a trace with it. Performance isn't served.
package metrics;

public enum ProcessState {
    FOREGROUND_BACKGROUND,
}
