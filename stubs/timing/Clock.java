// Stands for Firebase Performance's config resolver as its component factory
// (app.ui.binding.PerformanceReportFactory) hands it on; Performance isn't served and none of its
// members are used.
package timing;

public interface Clock {
}
