// Part of the stand-in for the tracker's internals: how this install was attributed, as the server said.
package install;

import app.json.JsonObjectView;

public interface InstallAttribution {
    /** Whether the server has answered. */
    boolean isRetrieved();

    /** Whether the server counts this as the app's first install on the device (not a reinstall). */
    boolean isFirstInstall();

    /** The server's answer as it came. */
    JsonObjectView getRaw();
}
