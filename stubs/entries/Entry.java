// Stands for Crashlytics' breadcrumb handler, as the merged app.dispatch.ResultDispatcher hands the
// registered ones to the breadcrumb receiver. Crashlytics isn't served (nor the Analytics
// connector); nothing of the app builds that handler.
package entries;

public interface Entry {
}
