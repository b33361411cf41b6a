// Part of the stand-in for the tracker's internals: the profile's session part, as the controller holds it
// (profile.SessionProfileImpl).
package profile;

public interface SessionProfile {
}
