// Part of the stand-in for the tracker's internals: one of the handlers a task action
// (app.ui.binding.ActionDispatcher) may hold; it gives no result.
package handlers;

public interface SecondHandler {
    void handle();
}
