/*
 * Builds a PerformanceReport from seven injected providers, fetching a fresh value from each one
 * every time get is called.
 */
package app.ui.binding;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import events.EventSource;
import logging.LogSink;
import tracing.Trace;
import provider.Provider;
import report.PerformanceReport;
import timing.Clock;

public final class PerformanceReportFactory implements Provider {

    /**
     * Each field is typed Object but must hold a Provider; get casts it, so any other object fails
     * with ClassCastException on first use.
     */
    public final Object eventSourceProvider;

    public final Object logSinkProvider;

    public final Object traceProvider;

    public final Object networkLogProvider;

    public final Object remoteConfigProvider;

    public final Object clockProvider;

    public final Object sessionManagerProvider;

    public PerformanceReportFactory(Object eventSource, Object logSink, Object trace, Object networkLog, Object remoteConfigManager, Object clock, Object sessionManager) {
        this.eventSourceProvider = eventSource;
        this.logSinkProvider = logSink;
        this.traceProvider = trace;
        this.networkLogProvider = networkLog;
        this.remoteConfigProvider = remoteConfigManager;
        this.clockProvider = clock;
        this.sessionManagerProvider = sessionManager;
    }

    @Override
    public final Object get() {
        // Arguments go in the report constructor's positional order; the network log provider is
        // read as a second LogSink, and a provider returning the wrong type fails at its cast. No
        // instance is cached, so two calls yield two reports.
        return new PerformanceReport((EventSource) ((Provider) eventSourceProvider).get(), (LogSink) ((Provider) logSinkProvider).get(), (Trace) ((Provider) traceProvider).get(), (LogSink) ((Provider) networkLogProvider).get(), (RemoteConfigManager) ((Provider) remoteConfigProvider).get(), (Clock) ((Provider) clockProvider).get(), (SessionManager) ((Provider) sessionManagerProvider).get());
    }

}
