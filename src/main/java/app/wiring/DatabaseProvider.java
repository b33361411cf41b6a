package app.wiring;

import android.content.Context;

import inject.InstanceSupplier;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class DatabaseProvider implements InstanceSupplier {
    @Override
    public final Object get() {
        Context context = this.context;
        // The served library's shared instance, created once from its builder's defaults (which
        // this body copied).
        return DefaultBandwidthMeter.getSingletonInstance(context);
    }

    public DatabaseProvider(final Context context) {
        this.context = context;
    }

    public final Context context;

}
