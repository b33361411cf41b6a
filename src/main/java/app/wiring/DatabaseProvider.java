/*
 * Supplies the process-wide SharedBandwidthMeter, creating it from this provider's context on the
 * first call and returning that same instance afterwards.
 */
package app.wiring;

import android.content.Context;

import collect.ArrayImmutableList;
import inject.InstanceSupplier;
import upstream.SharedBandwidthMeter;

public final class DatabaseProvider implements InstanceSupplier {
    @Override
    public final Object get() {
        Context context = this.context;
        ArrayImmutableList estimates = SharedBandwidthMeter.DEFAULT_ESTIMATES;
        SharedBandwidthMeter instance;
        // Lazily creates the shared instance once.
        synchronized (SharedBandwidthMeter.class) {
            // The check and the assignment run under the class lock, so two threads calling get at
            // once cannot build two meters; the contexts of later providers are ignored.
            if (SharedBandwidthMeter.instance == null) {
                SharedBandwidthMeter.Builder builder = new SharedBandwidthMeter.Builder(context);
                SharedBandwidthMeter.instance = new SharedBandwidthMeter(builder.context, builder.initialEstimates, builder.maxWeight, builder.clock, builder.resetOnNetworkChange, null);
            }
            instance = SharedBandwidthMeter.instance;
        }
        return instance;
    }

    public DatabaseProvider(final Context context) {
        this.context = context;
    }

    public final Context context;

}
