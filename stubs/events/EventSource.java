// Stands for the FirebaseApp that Firebase Performance's component factory
// (app.ui.binding.PerformanceReportFactory) hands on; Performance isn't served and none of its
// members are used.
package events;

public interface EventSource {
}
