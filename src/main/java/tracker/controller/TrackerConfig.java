/*
 * Immutable holder of the settings a TrackerController is built from: context, task scheduler, app
 * identifier and namespace, package name, settings source, optional install listener and endpoint
 * fields. The constructor sets endpoint to a fixed literal and leaves the override and fallback
 * endpoints null. getEndpoint returns the override only when one exists and useOverride is set.
 */
package tracker.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hooks.InstallListener;
import task.TaskScheduler;

public final class TrackerConfig
{
    /**
     * Passed to ProfileManager as its start time.
     */
    public final long startTimeMillis;
    @NonNull
    public final Context context;
    @NonNull
    public final String endpoint;
    @Nullable
    public final String overrideEndpoint;
    @Nullable
    public final String fallbackEndpoint;
    @NonNull
    public final TaskScheduler executor;
    @NonNull
    public final String appIdentifier;
    @NonNull
    public final String appNamespace;
    public final boolean useOverride;
    @Nullable
    public final String packageName;
    @NonNull
    public final ProfileInstall settingsSource;
    @Nullable
    public final InstallListener installListener;

    public TrackerConfig(long startTimeMillis, @NonNull Context context, @NonNull TaskScheduler executor, @NonNull String appIdentifier, @NonNull String appNamespace, boolean useOverride, @Nullable String packageName, @NonNull ProfileInstall settings, @Nullable InstallListener install) {
        this.startTimeMillis = startTimeMillis;
        this.context = context;
        this.endpoint = "YOUR_APP_GUID";
        this.overrideEndpoint = null;
        this.fallbackEndpoint = null;
        this.executor = executor;
        this.appIdentifier = appIdentifier;
        this.appNamespace = appNamespace;
        this.useOverride = useOverride;
        this.packageName = packageName;
        this.settingsSource = settings;
        this.installListener = install;
    }

    @NonNull
    public final String getEndpoint() {
        // Because the constructor assigns null to overrideEndpoint, instances built here return
        // endpoint even when useOverride is true.
        return this.hasOverrideEndpoint() && this.useOverride ? this.overrideEndpoint : this.endpoint;
    }

    public final boolean hasOverrideEndpoint() {
        return this.overrideEndpoint != null;
    }
}
