package app.tasks;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.util.List;

import org.web3j.abi.datatypes.DynamicArray;

import abi.AbiTypeLookup;
import androidx.arch.core.util.Function;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import functions.BiTransform;
import reports.ReportJsonReader;
import sqlite.SupportSQLiteDatabase;
import streams.BasicStreamExtractor;
import tags.TagStreamExtractor;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

/**
 * The id only selects behaviour inside createExtractors and fromBundle; the other methods ignore
 * it.
 */
public final class ValueFactory implements Function, Bundleable.Creator, ExtractorsFactory, ReportJsonReader.ObjectParser, BiTransform {
    public static final ValueFactory FACTORY_0 = new ValueFactory(0);
    public static final ValueFactory FACTORY_1 = new ValueFactory(1);
    public static final ValueFactory FACTORY_2 = new ValueFactory(2);
    public static final ValueFactory FACTORY_3 = new ValueFactory(3);
    public static final ValueFactory FACTORY_4 = new ValueFactory(4);
    public static final ValueFactory FACTORY_5 = new ValueFactory(5);
    public static final ValueFactory FACTORY_6 = new ValueFactory(6);
    public static final ValueFactory FACTORY_7 = new ValueFactory(7);
    public static final ValueFactory FACTORY_8 = new ValueFactory(8);
    public final int id;

    public ValueFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        return ((SupportSQLiteDatabase) obj).q0();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return ReportJsonReader.readValue(jsonReader);
    }

    @Override
    public final Extractor[] createExtractors() {
        switch (this.id) {
            // Only id 3 yields the tag extractor. Every other id gets a new basic extractor.
            case 3:
                return new Extractor[]{new TagStreamExtractor()};
            default:
                return new Extractor[]{new BasicStreamExtractor()};
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // id 1 rebuilds a HeartRating, 2 a Timeline.Period, 5 a CueGroup, and any other id a
        // TrackSelectionOverride.
        // Each layout is read by the served library's own creator, which these bodies were copied
        // from.
        switch (this.id) {
            case 1:
                return HeartRating.CREATOR.fromBundle(bundle);
            case 2:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            case 5:
                return CueGroup.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final Object transform(Object obj, Object obj2) {
        // obj2 is a type name that is resolved to the element type; obj holds the element values.
        return new DynamicArray(AbiTypeLookup.getType((String) obj2), (List) obj);
    }
}
