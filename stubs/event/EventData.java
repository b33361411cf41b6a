// Part of the stand-in for the tracker's internals: what waits its turn on the controller's event queue
// (events.EventTask): an event, or a job (jobs.Job) that waits there.
package event;

public interface EventData {
}
