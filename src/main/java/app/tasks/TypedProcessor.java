/*
 * Puts many single-method callbacks in one class, with nine shared constants for ids 0 to 8. apply
 * and fromBundle branch on the id. Releasing sample DRM references, creating extractors and
 * supplying an exception behave the same for every id. apply either forwards to a statement or
 * turns a client event extension into bytes, and fromBundle rebuilds either a playback exception
 * or a track selection override.
 */
package app.tasks;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import arch.Function;
import chunks.ChunkStreamExtractor;
import encoders.DataEncoder;
import events.ClientEventExtension;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import functions.ValueSupplier;
import messaging.EventEncoding;
import providers.ProviderRegistry;
import source.SampleQueue;
import sqlite.SupportSQLiteStatement;
import trackselection.DefaultTrackSelector;
import transport.Transformer;
import util.Assertions;
import util.Consumer;

public final class TypedProcessor implements Function, Bundleable.Creator, ProviderRegistry.Provider, ExtractorsFactory, Consumer, Transformer, ValueSupplier {
    public static final TypedProcessor FACTORY_0 = new TypedProcessor(0);
    public static final TypedProcessor FACTORY_1 = new TypedProcessor(1);
    public static final TypedProcessor FACTORY_2 = new TypedProcessor(2);
    public static final TypedProcessor FACTORY_3 = new TypedProcessor(3);
    public static final TypedProcessor FACTORY_4 = new TypedProcessor(4);
    public static final TypedProcessor FACTORY_5 = new TypedProcessor(5);
    public static final TypedProcessor FACTORY_6 = new TypedProcessor(6);
    public static final TypedProcessor FACTORY_7 = new TypedProcessor(7);
    public static final TypedProcessor FACTORY_8 = new TypedProcessor(8);
    /**
     * In apply, 0 is a statement call and any other value encodes an event; in fromBundle, 1 is a
     * PlaybackException and any other value a selection override.
     */
    public final int id;

    public TypedProcessor(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        ((SampleQueue.SharedSampleMetadata) obj).drmSessionReference.release();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                return ((SupportSQLiteStatement) obj).z0();
            default:
                ClientEventExtension eventExtension = (ClientEventExtension) obj;
                Objects.requireNonNull(eventExtension);
                DataEncoder encoder = EventEncoding.ENCODER;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException is caught and ignored, so the result is whatever bytes were
                // written before the failure, possibly an empty array.
                try {
                    encoder.encode(eventExtension, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.id) {
            case 1:
                return new PlaybackException(bundle);
            default:
                // The two ints default to -1 when absent, which makes checkArgument throw, and a
                // missing int array throws NullPointerException. For example, 2, [0, 1] and 0
                // build an override from exactly those values.
                int i2 = bundle.getInt(DefaultTrackSelector.SelectionOverride.keyForField(0), -1);
                int[] intArray = bundle.getIntArray(DefaultTrackSelector.SelectionOverride.keyForField(1));
                int i3 = bundle.getInt(DefaultTrackSelector.SelectionOverride.keyForField(2), -1);
                Assertions.checkArgument(i2 >= 0 && i3 >= 0);
                Objects.requireNonNull(intArray);
                return new DefaultTrackSelector.SelectionOverride(i2, intArray, i3);
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // Builds a new array and extractor on each call, regardless of id.
        return new Extractor[]{new ChunkStreamExtractor()};
    }

    @Override
    public final Object get() {
        return new RuntimeException("TypeReferenced struct must contain a constructor with types that extend Type");
    }
}
