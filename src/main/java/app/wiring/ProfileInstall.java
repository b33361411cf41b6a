/*
 * Supplies a new DefaultMediaSourceFactory on each get call, built from the stored context and a
 * fresh DefaultExtractorsFactory, so callers never share one.
 */
package app.wiring;

import android.content.Context;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import inject.InstanceSupplier;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

public final class ProfileInstall implements InstanceSupplier {
    @Override
    public final Object get() {
        Context context = this.context;
        return new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
    }

    public ProfileInstall(final Context context) {
        this.context = context;
    }

    public final Context context;

}
