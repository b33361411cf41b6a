// Part of the stand-in for the tracker's internals: the profile's install attributes as
// ProfileManager builds them (profile.AttributesProfile holds them).
package app.profile;

import app.storage.PreferenceProfileStorage;
import profile.AttributesProfile;

public final class ProfileAttributes extends AttributesProfile {
    public ProfileAttributes(PreferenceProfileStorage storage) {
        super(storage);
    }
}
