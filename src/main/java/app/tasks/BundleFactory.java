package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

import java.io.IOException;
import java.util.regex.Pattern;

import androidx.arch.core.util.Function;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import mediacodec.MediaCodecUtil;
import reports.ReportJsonReader;
import sqlite.SupportSQLiteDatabase;
import streams.FramedStreamExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Util;

/**
 * One class implements several single-method interfaces. The id only selects the behaviour inside
 * fromBundle; every other method ignores it.
 */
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
    public final int id;

    public BundleFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a SupportSQLiteDatabase; any other type fails with
        // ClassCastException.
        return ((SupportSQLiteDatabase) obj).l0();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return ReportJsonReader.readValue(jsonReader);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call returns a new array holding a new extractor, so callers never share extractor
        // instances.
        return new Extractor[]{new FramedStreamExtractor()};
    }

    @Override
    public final int getScore(Object obj) {
        // Scoring rules: a name starting "OMX.google" or "c2.android" scores 1,
        // "OMX.MTK.AUDIO.DECODER.RAW" below API 26 scores -1, and anything else scores 0. For
        // example, "c2.android.aac.decoder" scores 1.
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
        String str = codecInfo.name;
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (Util.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // id 1 rebuilds a MediaItem, id 2 a Timeline.Window, and any other id a
        // TrackSelectionParameters.
        switch (this.id) {
            case 1:
                // Each layout is read by the served library's own creator, which these bodies were
                // copied from.
                return MediaItem.CREATOR.fromBundle(bundle);
            case 2:
                return Timeline.Window.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns an empty string when there is no application info. Otherwise it returns the
        // target SDK in decimal, e.g. 33 becomes "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
