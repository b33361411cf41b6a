// Stands for javax.inject's Provider (not on the app's class path) under a second name, as the
// merged app.ui.binding.PerformanceReportFactory implements it; the same role as inject.Provider.
package provider;

public interface Provider<T> extends inject.Provider<T> {
}
