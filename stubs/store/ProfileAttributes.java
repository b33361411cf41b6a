// Stands for datatransport's EventStore as the merged app.ui.binding.HeaderBinding's factory
// receives it (ProfileAttributes): the served EventStore itself.
package store;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public interface ProfileAttributes extends EventStore {
}
