// Part of the stand-in for the tracker's internals: the privacy profiles (the host's and the init
// response's) and their on/off flags: a profile is on while the flag of its name is set. The deny
// list is the keys of the profiles that are on; the tracker sleeps while one of them sleeps.
package privacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.json.JsonArrayView;
import task.TaskScheduler;

public final class ProfileListRegistry {
    private final Map<String, PrivacyProfile> localProfiles = new LinkedHashMap<>();
    private final Map<String, PrivacyProfile> remoteProfiles = new LinkedHashMap<>();
    private final HashMap<String, Boolean> flags = new HashMap<>();

    public ArrayList<String> keyDenyList = new ArrayList<>();
    public ArrayList<String> idDenyList = new ArrayList<>();
    public boolean sleeping;

    public ProfileListRegistry(TaskScheduler scheduler) {
    }

    public synchronized void registerProfile(PrivacyProfile profile) {
        localProfiles.put(profile.name, profile);
        update();
    }

    public synchronized void setRemoteProfiles(JsonArrayView profiles) {
        remoteProfiles.clear();
        for (int i = 0; profiles != null && i < profiles.length(); i++) {
            PrivacyProfile profile = PrivacyProfile.fromJson(profiles.getObject(i));
            remoteProfiles.put(profile.name, profile);
        }
        update();
    }

    public synchronized void setFlag(String name, boolean on) {
        flags.put(name, on);
        update();
    }

    public synchronized ArrayList<String> getKeyDenyList() {
        return keyDenyList;
    }

    public synchronized ArrayList<String> getIdDenyList() {
        return idDenyList;
    }

    public synchronized boolean isSleeping() {
        return sleeping;
    }

    private void update() {
        ArrayList<String> keys = new ArrayList<>();
        boolean sleep = false;
        Map<String, PrivacyProfile> all = new LinkedHashMap<>(remoteProfiles);
        all.putAll(localProfiles);
        for (PrivacyProfile profile : all.values()) {
            if (Boolean.TRUE.equals(flags.get(profile.name))) {
                keys.addAll(profile.keys);
                sleep |= profile.sleep;
            }
        }
        // Identifiers are payload keys too: the state store checks every key against this list,
        // so the id deny list stays empty rather than holding a copy of it.
        keyDenyList = keys;
        sleeping = sleep;
    }
}
