// Stands for a OneSignal subscription or permission state (OneSignal isn't served) as the merged
// app.ui.binding.HexCodec (kind 1, a from/to state change) prints it.
package com.onesignal;

import org.json.JSONObject;

public interface StateSnapshot {
    JSONObject toJSONObject();
}
