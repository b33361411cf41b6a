/*
 * Acts as several callback types at once: each instance carries a fixed id, and fromBundle
 * switches on it to rebuild a media item, a timeline window or track selection parameters from a
 * Bundle. The other methods behave the same for every id. They forward a database call, read a
 * JSON value, build an extractor array, score a codec by its name and report the app's target SDK
 * as text. Eight shared constants cover ids 0 through 7.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.io.IOException;
import java.util.Objects;
import java.util.regex.Pattern;

import arch.Function;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import platforminfo.LibraryVersionComponent;
import reports.ReportJsonReader;
import sqlite.SupportSQLiteDatabase;
import streams.FramedStreamExtractor;
import trackselection.TrackSelectionParameters;
import util.Util;

public final class BundleFactory implements Function, Bundleable.Creator, ExtractorsFactory, MediaCodecUtil.ScoreProvider,
        LibraryVersionComponent.VersionExtractor, ReportJsonReader.ObjectParser {
    public static final BundleFactory FACTORY_0 = new BundleFactory(0);
    public static final BundleFactory FACTORY_1 = new BundleFactory(1);
    public static final BundleFactory FACTORY_2 = new BundleFactory(2);
    public static final BundleFactory FACTORY_3 = new BundleFactory(3);
    public static final BundleFactory FACTORY_4 = new BundleFactory(4);
    public static final BundleFactory FACTORY_5 = new BundleFactory(5);
    public static final BundleFactory FACTORY_6 = new BundleFactory(6);
    public static final BundleFactory FACTORY_7 = new BundleFactory(7);
    /**
     * Selects the fromBundle branch: 1 gives a MediaItem, 2 a Timeline.Window, and any other value
     * TrackSelectionParameters; no other method reads it.
     */
    public final int id;

    public BundleFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Gives the same result for every id; an argument that is not a SupportSQLiteDatabase
        // makes the cast throw ClassCastException.
        return ((SupportSQLiteDatabase) obj).l0();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Hands JSON reading wholly to ReportJsonReader, whatever the id.
        return ReportJsonReader.readValue(jsonReader);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a fresh one-element array, so callers never share an extractor
        // instance.
        return new Extractor[]{new FramedStreamExtractor()};
    }

    @Override
    public final int getScore(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
        String str = codecInfo.name;
        // Names starting with OMX.google or c2.android score 1. OMX.MTK.AUDIO.DECODER.RAW scores
        // -1, but only below SDK 26. Every other name scores 0. For example, that MTK decoder
        // gives -1 on SDK 25 and 0 on SDK 26.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        MediaItem.RequestMetadata requestMetadata;
        switch (this.id) {
            case 1:
                // Every part is optional: a missing media id becomes the empty string and each
                // missing sub-bundle falls back to its UNSET or EMPTY constant, so even an empty
                // Bundle yields a MediaItem.
                String string = bundle.getString(MediaItem.keyForField(0), "");
                Objects.requireNonNull(string);
                Bundle bundle2 = bundle.getBundle(MediaItem.keyForField(1));
                MediaItem.LiveConfiguration liveConfiguration = bundle2 == null ? MediaItem.LiveConfiguration.UNSET : (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(MediaItem.keyForField(2));
                MediaMetadata mediaMetadata = bundle3 == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(MediaItem.keyForField(3));
                // The clipping sub-bundle is decoded by the ClippingConfiguration creator, and the
                // result is cast to ClippingProperties.
                MediaItem.ClippingProperties clippingProperties = bundle4 == null ? MediaItem.ClippingProperties.UNSET : (MediaItem.ClippingProperties) MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle4);
                Bundle bundle5 = bundle.getBundle(MediaItem.keyForField(4));
                if (bundle5 == null) {
                    requestMetadata = MediaItem.RequestMetadata.EMPTY;
                } else {
                    MediaItem.RequestMetadata emptyMetadata = MediaItem.RequestMetadata.EMPTY;
                    MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
                    // Request metadata is rebuilt field by field from the nested bundle; the URI,
                    // search query and extras may each be null when their key is absent.
                    builder.mediaUri = (Uri) bundle5.getParcelable(MediaItem.RequestMetadata.keyForField(0));
                    builder.searchQuery = bundle5.getString(MediaItem.RequestMetadata.keyForField(1));
                    builder.extras = bundle5.getBundle(MediaItem.RequestMetadata.keyForField(2));
                    requestMetadata = new MediaItem.RequestMetadata(builder);
                }
                return new MediaItem(string, clippingProperties, liveConfiguration, mediaMetadata, requestMetadata);
            case 2:
                Bundle bundle6 = bundle.getBundle(Timeline.Window.keyForField(1));
                MediaItem mediaItem = bundle6 != null ? (MediaItem) MediaItem.CREATOR.fromBundle(bundle6) : null;
                // Absent long fields fall back to -9223372036854775807 or 0 as given for each key,
                // booleans to false and ints to 0, so a partial bundle still supplies every
                // argument to set().
                long j = bundle.getLong(Timeline.Window.keyForField(2), -9223372036854775807L);
                long j2 = bundle.getLong(Timeline.Window.keyForField(3), -9223372036854775807L);
                long j3 = bundle.getLong(Timeline.Window.keyForField(4), -9223372036854775807L);
                boolean z = bundle.getBoolean(Timeline.Window.keyForField(5), false);
                boolean z2 = bundle.getBoolean(Timeline.Window.keyForField(6), false);
                Bundle bundle7 = bundle.getBundle(Timeline.Window.keyForField(7));
                MediaItem.LiveConfiguration windowLiveConfiguration = bundle7 != null ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle7) : null;
                boolean z3 = bundle.getBoolean(Timeline.Window.keyForField(8), false);
                long j4 = bundle.getLong(Timeline.Window.keyForField(9), 0L);
                long j5 = bundle.getLong(Timeline.Window.keyForField(10), -9223372036854775807L);
                int i = bundle.getInt(Timeline.Window.keyForField(11), 0);
                int i2 = bundle.getInt(Timeline.Window.keyForField(12), 0);
                long j6 = bundle.getLong(Timeline.Window.keyForField(13), 0L);
                Timeline.Window window = new Timeline.Window();
                // The window gets the shared FAKE_WINDOW_UID and a null manifest, because neither
                // is read from the bundle.
                window.set(Timeline.Window.FAKE_WINDOW_UID, mediaItem, null, j, j2, j3, z, z2, windowLiveConfiguration, j4, j5, i, i2, j6);
                // isPlaceholder is not a parameter of set(), so it is assigned afterwards from the
                // bundled flag.
                window.isPlaceholder = z3;
                return window;
            default:
                TrackSelectionParameters defaultParameters = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
                // Ids 0 and 3 to 7 reach this branch; the builder reads its own keys from the
                // bundle.
                TrackSelectionParameters.Builder parametersBuilder = new TrackSelectionParameters.Builder(bundle);
                return new TrackSelectionParameters(parametersBuilder);
        }
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the target SDK as decimal text, so 33 becomes "33". It returns the empty string
        // when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
