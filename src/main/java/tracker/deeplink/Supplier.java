/*
 * Supplies an optional JSON object view, which may be null.
 */
package tracker.deeplink;

import androidx.annotation.Nullable;

import app.json.JsonObjectView;

public interface Supplier
{
    @Nullable
    JsonObjectView getValue();
}
