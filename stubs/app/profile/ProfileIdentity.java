// Part of the stand-in for the tracker's internals: the profile's identity as ProfileManager builds it
// (profile.IdentityProfile holds it).
package app.profile;

import app.storage.PreferenceProfileStorage;
import profile.IdentityProfile;

public final class ProfileIdentity extends IdentityProfile {
    public ProfileIdentity(PreferenceProfileStorage storage) {
        super(storage);
    }
}
