// Part of the stand-in for the tracker's internals: what the host set up before the
// tracker started and the listeners the controller adds to hear of later changes: custom device ids
// and identity links, the app's ad tracking limit, privacy profiles and flags, the consent state.
// Nothing in the app sets any of them, so they keep their defaults.
package tracker.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import base.BaseController;
import host.Profile;
import identifier.IdentifierRegistry;
import identifier.IdentifierSource;
import privacy.ConsentState;
import privacy.ConsentStateListener;
import privacy.PrivacyProfile;

public final class DebugLocationBinding extends SettingsSource implements ProfileInstall {
    private final IdentifierRegistry customDeviceIds = new IdentifierRegistry();
    private final IdentifierRegistry identityLinks = new IdentifierRegistry();
    private final ArrayList<PrivacyProfile> privacyProfiles = new ArrayList<>();
    private final HashMap<String, Boolean> privacyFlags = new HashMap<>();
    private Boolean appLimitAdTracking;
    private ConsentState consentState = ConsentState.NOT_ANSWERED;
    public boolean sleeping;

    public final List<ConsentUpdateListener> consentUpdateListeners = Collections.synchronizedList(new ArrayList<ConsentUpdateListener>());
    public final List<BaseController> privacyProfileListeners = Collections.synchronizedList(new ArrayList<BaseController>());
    public final List<Profile> stateListeners = Collections.synchronizedList(new ArrayList<Profile>());
    public final List<ConsentStateListener> consentStateListeners = Collections.synchronizedList(new ArrayList<ConsentStateListener>());

    public IdentifierSource getCustomDeviceIdRegistry() {
        return customDeviceIds;
    }

    public IdentifierSource getIdentityLinkRegistry() {
        return identityLinks;
    }

    public synchronized boolean hasAppLimitAdTracking() {
        return appLimitAdTracking != null;
    }

    public synchronized boolean getAppLimitAdTracking() {
        return Boolean.TRUE.equals(appLimitAdTracking);
    }

    public synchronized void setAppLimitAdTracking(boolean value) {
        appLimitAdTracking = value;
    }

    public synchronized ArrayList<PrivacyProfile> getPrivacyProfiles() {
        return new ArrayList<>(privacyProfiles);
    }

    public synchronized HashMap<String, Boolean> getPrivacyFlags() {
        return new HashMap<>(privacyFlags);
    }

    public synchronized ConsentState getConsentState() {
        return consentState;
    }

    public synchronized void setConsentState(ConsentState value) {
        consentState = value;
    }

    public synchronized void setSleeping(boolean value) {
        sleeping = value;
    }
}
