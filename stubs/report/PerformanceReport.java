// Stands for the FirebasePerformance instance that Performance's component factory
// (app.ui.binding.PerformanceReportFactory) builds from its seven parts; Performance isn't served
// (the app's performance stand-in is com.google.firebase.perf.FirebasePerformance), so this keeps
// the parts it is given.
package report;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerformanceReport {
    public final events.EventSource app;
    public final logging.LogSink remoteConfigComponent;
    public final tracing.Trace installations;
    public final logging.LogSink transportFactory;
    public final RemoteConfigManager remoteConfigManager;
    public final timing.Clock configResolver;
    public final SessionManager sessionManager;

    public PerformanceReport(events.EventSource app, logging.LogSink remoteConfigComponent, tracing.Trace installations,
            logging.LogSink transportFactory, RemoteConfigManager remoteConfigManager, timing.Clock configResolver,
            SessionManager sessionManager) {
        this.app = app;
        this.remoteConfigComponent = remoteConfigComponent;
        this.installations = installations;
        this.transportFactory = transportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
