// Part of the stand-in for the tracker's internals: the tracker controller as the tasks it builds know it;
// they call it back through its public members.
package tasks;

public interface TaskCallbacks {
}
