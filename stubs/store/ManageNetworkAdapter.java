// Stands for datatransport's SchemaManager (package-private in the served transport-runtime 3.0.0)
// as the merged app.ui.binding.AccountItemBinding's factory builds it: the event database's
// context, name and schema version, kept as given.
package store;

import android.content.Context;

public final class ManageNetworkAdapter {
    public final Context context;
    public final String databaseName;
    public final int schemaVersion;

    public ManageNetworkAdapter(Context context, String databaseName, int schemaVersion) {
        this.context = context;
        this.databaseName = databaseName;
        this.schemaVersion = schemaVersion;
    }
}
