// Part of the stand-in for the tracker's internals: a payload as it is queued and persisted.
package network;

import app.json.JsonObjectView;

public interface PayloadApi {
    JsonObjectView toJson();
}
