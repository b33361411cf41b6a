// Part of the stand-in for the tracker's internals: the profile's install part: when the install payload
// was sent (0 until it is).
package app.profile;

import app.storage.PreferenceProfileStorage;

public final class ProfileInstall {
    public final PreferenceProfileStorage storage;
    private long sentTimeMillis;

    public ProfileInstall(PreferenceProfileStorage storage) {
        this.storage = storage;
    }

    public synchronized void load() {
        sentTimeMillis = storage.getLong("install.sent_time_millis", 0L);
    }

    public synchronized long getSentTimeMillis() {
        return sentTimeMillis;
    }

    public synchronized void setSentTimeMillis(long value) {
        sentTimeMillis = value;
        storage.putLong("install.sent_time_millis", value);
    }
}
