// Part of the stand-in for the tracker's internals: one of the handlers a task action
// (app.ui.binding.ActionDispatcher) may hold; its result is kept as the action's pending result.
package handlers;

public interface ThirdHandler {
    Object handle();
}
