package app.wiring;

import android.content.Context;

import extractor.StandardExtractorsFactory;
import inject.InstanceSupplier;
import source.ContextMediaSourceFactory;

public final class ProfileInstall implements InstanceSupplier {
    @Override
    public final Object get() {
        Context context = this.context;
        return new ContextMediaSourceFactory(context, new StandardExtractorsFactory());
    }

    public ProfileInstall(final Context context) {
        this.context = context;
    }

    public final Context context;

}
