// Part of the stand-in for the tracker's internals: how long the tracker waits on the attribution
// server, as the init response's networking section sets it.
package network;

import app.json.JsonObjectView;

public final class NetworkSettings {
    public volatile int timeoutMillis = 30000;

    public void apply(JsonObjectView settings) {
        Integer timeout = settings == null ? null : settings.getInteger("timeout_ms");
        if (timeout != null && timeout > 0) {
            timeoutMillis = timeout;
        }
    }
}
