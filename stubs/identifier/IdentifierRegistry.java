// Part of the stand-in for the tracker's internals: identifiers by name (custom device ids or
// identity links) that the host registers, and the listeners told of each.
package identifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;

public final class IdentifierRegistry implements IdentifierSource {
    public JsonObjectView values = JsonObjectWrapper.empty();
    public final List<IdentifierListener> listeners = Collections.synchronizedList(new ArrayList<IdentifierListener>());

    public synchronized boolean hasValues() {
        return values.length() > 0;
    }

    public synchronized JsonObjectView getValues() {
        return values.copy();
    }

    public synchronized void setValues(JsonObjectView values) {
        this.values = values.copy();
    }
}
