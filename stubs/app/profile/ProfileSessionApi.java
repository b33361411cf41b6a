// Part of the stand-in for the tracker's internals: the profile's session part as ProfileManager
// hands it out.
package app.profile;

import profile.SessionProfile;

public interface ProfileSessionApi extends SessionProfile {
}
