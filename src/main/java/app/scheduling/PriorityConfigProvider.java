package app.scheduling;

import android.app.PendingIntent;

import async.CompletionSource;

import calls.CallbackAdapter;
import calls.RemoteCall;

import clients.BaseClient;

import delivery.Priority;

import inject.Provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import service.RemoteService;
import service.ServiceClient;

import time.Clock;

import app.viewmodel.AnnotationMap;

import work.AutoConfigValue;
import work.AutoSchedulerConfig;
import work.SchedulerConfig;

/**
 * How owner is read depends on the method: bind casts it to PendingIntent, and get casts it to a
 * Provider returning a Clock.
 */
public final class PriorityConfigProvider implements Provider, RemoteCall {
    public final Object owner;

    public PriorityConfigProvider(Object owner) {
        super();
        this.owner = owner;
    }

    public PriorityConfigProvider() {
        super();

        this.owner = new LinkedHashSet<>();
    }

    @Override
    public final void bind(Object client, Object callback) {
        PendingIntent pendingIntent = (PendingIntent)this.owner;

        BaseClient endpoint = (ServiceClient)client;
        CompletionSource completionSource = (CompletionSource)callback;

        AnnotationMap map = new AnnotationMap(completionSource);
        CallbackAdapter query = new CallbackAdapter(map);
        ((RemoteService)endpoint.getService()).send(pendingIntent, query);
    }

    @Override
    public final Object get() {
        Clock clock = (Clock) ((Provider) this.owner).get();

        HashMap configs = new HashMap();

        SchedulerConfig.ConfigValue.Builder defaultConfig = SchedulerConfig.ConfigValue.builder();
        defaultConfig.setDelta(30000L);
        defaultConfig.applyDefaultMaxDelay();
        configs.put(Priority.DEFAULT, defaultConfig.build());

        SchedulerConfig.ConfigValue.Builder highestConfig = SchedulerConfig.ConfigValue.builder();
        highestConfig.setDelta(1000L);
        highestConfig.applyDefaultMaxDelay();
        configs.put(Priority.HIGHEST, highestConfig.build());

        SchedulerConfig.ConfigValue.Builder veryLowConfig = SchedulerConfig.ConfigValue.builder();
        // 86400000 is 86400 times the HIGHEST delta and 2880 times the DEFAULT delta.
        veryLowConfig.setDelta(86400000L);
        veryLowConfig.applyDefaultMaxDelay();
        // Only VERY_LOW carries a flag, DEVICE_IDLE. The cast below requires the builder to be an
        // AutoConfigValue.Builder.
        Set flags = Collections.unmodifiableSet(
                new HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)));
        AutoConfigValue.Builder veryLowBuilder = (AutoConfigValue.Builder) veryLowConfig;
        Objects.requireNonNull(flags, "Null flags");
        veryLowBuilder.flags = flags;
        configs.put(Priority.VERY_LOW, veryLowBuilder.build());

        // A null clock fails here, before the priority check.
        Objects.requireNonNull(clock, "missing required property: clock");
        // Every Priority value needs an entry. Adding a constant without configuring it here makes
        // get() throw IllegalStateException.
        if (configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        } else {
            new HashMap<>();
            return new AutoSchedulerConfig(clock, configs);
        }
    }
}
