// Part of the stand-in for the tracker's internals: the attribution server's answer to a payload: whether
// it took it, the JSON it sent back, and how long to wait before trying again.
package http;

import app.json.JsonElement;

public final class NetworkResponse {
    public final boolean success;
    public final long retryDelayMillis;
    private final JsonElement data;

    public NetworkResponse(boolean success, JsonElement data, long retryDelayMillis) {
        this.success = success;
        this.data = data;
        this.retryDelayMillis = retryDelayMillis;
    }

    public JsonElement getData() {
        return data;
    }
}
