// Stands for the providers (remote config component, transport factory) that Firebase
// Performance's component factory (app.ui.binding.PerformanceReportFactory) hands on; Performance
// isn't served and none of their members are used.
package logging;

public interface LogSink {
}
