// Part of the stand-in for the tracker's internals: the tracker as the host app gets it
// (tracker.InstallTracker).
package tracker

interface InstallTrackerApi
