// Stands for the checkable view (ToggleView) whose two toggle buttons (ToggleSet) the merged
// app.tasks.DeferredTask (default kind) sets to its checked state; which class it was can't be told
// from the merged code, and nothing of the app builds that task.
package controls;

public final class ToggleView {
    public ToggleSet toggles;
    public boolean checked;
}
