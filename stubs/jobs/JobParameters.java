// Part of the stand-in for the tracker's internals: what a job is started with; the tracker's own jobs take
// nothing from it.
package jobs;

public final class JobParameters {
}
