// Part of the stand-in for the tracker's internals (the tracker's core is in src/main/java; its
// scheduler is not): the queue a task runs on, the ordered worker or the IO pool.
package task;

public enum TaskPriority {
    Worker,
    IO,
}
