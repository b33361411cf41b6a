// Part of the stand-in for the tracker's internals: the profile's init part as ProfileManager builds it
// (profile.InitProfile holds it).
package app.profile;

import app.storage.PreferenceProfileStorage;
import profile.InitProfile;

public final class ProfileTokens extends InitProfile {
    public ProfileTokens(PreferenceProfileStorage storage) {
        super(storage);
    }
}
