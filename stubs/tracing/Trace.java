// Stands for the installations API that Firebase Performance's component factory
// (app.ui.binding.PerformanceReportFactory) hands on; Performance isn't served and none of its
// members are used.
package tracing;

public interface Trace {
}
