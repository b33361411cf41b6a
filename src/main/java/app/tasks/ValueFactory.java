/*
 * Groups several stateless callbacks in one class, with nine shared constants for ids 0 to 8.
 * fromBundle switches on the id to rebuild a heart rating, a timeline period, a cue group or a
 * track selection override, and createExtractors chooses between two extractor kinds by id. The
 * database call, JSON parsing and array building act the same for every id.
 * TrackSelectionOverride.CREATOR is itself typed as a ValueFactory.
 */
package app.tasks;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.web3j.abi.datatypes.DynamicArray;

import abi.AbiTypeLookup;
import ads.AdPlaybackState;
import arch.Function;
import collect.ImmutableList;
import collect.RegularImmutableList;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import functions.BiTransform;
import primitives.Ints;
import reports.ReportJsonReader;
import source.TrackGroup;
import sqlite.SupportSQLiteDatabase;
import streams.BasicStreamExtractor;
import tags.TagStreamExtractor;
import text.Cue;
import text.CueGroup;
import trackselection.TrackSelectionOverride;
import util.Assertions;
import util.BundleableUtil;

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
    /**
     * In fromBundle, 1 is a heart rating, 2 a period, 5 a cue group and any other value a track
     * selection override; in createExtractors, 3 is the tag extractor and any other value the
     * basic one.
     */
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
            case 3:
                return new Extractor[]{new TagStreamExtractor()};
            default:
                return new Extractor[]{new BasicStreamExtractor()};
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.id) {
            case 1:
                // The int at field 0 must equal 0 or checkArgument throws. When the boolean at
                // field 1 is true, the boolean at field 2 goes to the constructor; otherwise the
                // no-argument HeartRating is returned.
                Assertions.checkArgument(bundle.getInt(HeartRating.keyForField(0), -1) == 0);
                return bundle.getBoolean(HeartRating.keyForField(1), false) ? new HeartRating(bundle.getBoolean(HeartRating.keyForField(2), false)) : new HeartRating();
            case 2:
                int i = bundle.getInt(Timeline.Period.keyForField(0), 0);
                // Missing keys give 0 for field 0, -9223372036854775807 for the first long and 0
                // for the second, and a missing ad bundle becomes AdPlaybackState.NONE.
                long j = bundle.getLong(Timeline.Period.keyForField(1), -9223372036854775807L);
                long j2 = bundle.getLong(Timeline.Period.keyForField(2), 0L);
                boolean z = bundle.getBoolean(Timeline.Period.keyForField(3));
                Bundle bundle3 = bundle.getBundle(Timeline.Period.keyForField(4));
                AdPlaybackState adPlaybackState = bundle3 != null ? (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(bundle3) : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // Neither id nor uid is stored in the bundle, so both are null in the rebuilt
                // period.
                period.set(null, null, i, j, j2, adPlaybackState, z);
                return period;
            case 5:
                CueGroup emptyGroup = CueGroup.b;
                // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1", so the cues
                // are stored under key "0". A missing list gives an empty cue list, not null.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ImmutableList cues;
                if (parcelableArrayList == null) {
                    ImmutableList.Itr emptyIterator = ImmutableList.EMPTY_ITR;
                    cues = RegularImmutableList.EMPTY;
                } else {
                    cues = BundleableUtil.fromBundleList(Cue.CREATOR, parcelableArrayList);
                }
                // The long under key "1" is read but then discarded, so the rebuilt CueGroup
                // carries only its cues.
                bundle.getLong(Integer.toString(1, 36));
                return new CueGroup(cues);
            default:
                ValueFactory overrideCreator = TrackSelectionOverride.CREATOR;
                Bundle bundle2 = bundle.getBundle(Integer.toString(0, 36));
                // Both the track group bundle and the index array are required, and a missing one
                // throws NullPointerException.
                Objects.requireNonNull(bundle2);
                TrackGroup trackGroup = (TrackGroup) TrackGroup.CREATOR.fromBundle(bundle2);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                Objects.requireNonNull(intArray);
                // An empty index array maps to Collections.emptyList(); otherwise the ints are
                // wrapped as a list view, so [0, 2] becomes the list 0, 2.
                return new TrackSelectionOverride(trackGroup, intArray.length == 0 ? Collections.emptyList() : new Ints.IntArrayAsList(intArray));
        }
    }

    @Override
    public final Object transform(Object obj, Object obj2) {
        // The second argument is the type name resolved by AbiTypeLookup and the first is the
        // element list, which is the reverse of the order the DynamicArray constructor takes them
        // in.
        return new DynamicArray(AbiTypeLookup.getType((String) obj2), (List) obj);
    }
}
