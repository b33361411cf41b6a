// Stands for Crashlytics' breadcrumb event receiver as the merged app.dispatch.ResultDispatcher
// builds it (with the int the merged code passes) and gives it the registered breadcrumb handler
// (entry). Crashlytics isn't served (nor the Analytics connector); nothing of the app builds that
// handler.
package holders;

public final class EntryHolder {
    public final int capacity;
    public entries.Entry entry;

    public EntryHolder(int capacity) {
        this.capacity = capacity;
    }
}
