// Part of the stand-in for the tracker's internals: a named privacy profile: while it is on (its flag
// set), the payload keys it names are left out, and a sleeping profile stops the tracker sending.
package privacy;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonArrayView;
import app.json.JsonObjectView;

public final class PrivacyProfile {
    public final String name;
    public final List<String> keys;
    public final boolean sleep;

    public PrivacyProfile(String name, List<String> keys, boolean sleep) {
        this.name = name;
        this.keys = keys;
        this.sleep = sleep;
    }

    /** A profile as the init response lists it: {"name", "keys": [...], "sleep"}. */
    public static PrivacyProfile fromJson(JsonObjectView json) {
        ArrayList<String> keys = new ArrayList<>();
        JsonArrayView array = json.optArray("keys");
        for (int i = 0; array != null && i < array.length(); i++) {
            keys.add(array.getString(i));
        }
        return new PrivacyProfile(json.getString("name", ""), keys, json.getBoolean("sleep", false));
    }
}
