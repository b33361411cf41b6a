/*
 * Twelve shared instances implement ten callback interfaces. Most methods are one-line calls on
 * their argument, or return a constant or a new object. The apply method concatenates the blob
 * column of a database cursor into one byte array. The MIDI constructor lookup resolves its class
 * by name only when it is called.
 */
package app.filter;

import android.os.Bundle;

import java.lang.reflect.Constructor;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.function.Predicate;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * One object serves many single-method interfaces. Only fromBundle reads kind; every other method
 * behaves the same for all twelve instances.
 */
public final class ComponentDispatcher implements ActivityResultCallback, d6.v_2.a_2, ListenerSet.Event, Bundleable.Creator, Consumer, m6.f_2.a_2.a_3, ExtractorsFactory, vb.a_2.a_3, Continuation, Predicate {
    public static final ComponentDispatcher BLOB_MERGER = new ComponentDispatcher(0);
    public static final ComponentDispatcher DRM_RELEASER = new ComponentDispatcher(1);
    public static final ComponentDispatcher MIDI_EXTRACTOR_FACTORY = new ComponentDispatcher(2);
    public static final ComponentDispatcher TRACK_INFO_DECODER = new ComponentDispatcher(3);
    public static final ComponentDispatcher PLAYER_INFO_DECODER = new ComponentDispatcher(4);
    public static final ComponentDispatcher AUDIO_ATTRIBUTES_DECODER = new ComponentDispatcher(5);
    public static final ComponentDispatcher VIDEO_SIZE_DECODER = new ComponentDispatcher(6);
    public static final ComponentDispatcher TEXT_OUTPUT_DECODER = new ComponentDispatcher(7);
    public static final ComponentDispatcher PLAYBACK_PARAMS_DECODER = new ComponentDispatcher(8);
    public static final ComponentDispatcher MEDIA_ITEM_DECODER = new ComponentDispatcher(9);
    public static final ComponentDispatcher DRM_INIT_DATA_DECODER = new ComponentDispatcher(10);
    public static final ComponentDispatcher SESSION_STATE_DECODER = new ComponentDispatcher(11);
    /**
     * Set once per constant from 0 to 11. Each instance keeps its own value.
     */
    public final int kind;

    @Override
    public final void invoke(Object obj) {
        com.google.android.exoplayer2.v_2.c_2 thiz = (com.google.android.exoplayer2.v_2.c_2) obj;
        // Calls r() on each event target the listener set hands to it.
        thiz.r();
    }

    @Override
    public final void accept(Object obj) {
        DrmSessionEventListener.EventDispatcher thiz = (DrmSessionEventListener.EventDispatcher) obj;
        // Notifies the given dispatcher that a DRM session was released.
        thiz.drmSessionReleased();
    }

    @Override
    public final void onActivityResult(Object object) {
        // The result is cast and then discarded, so a non-ActivityResult argument still throws
        // ClassCastException.
        ActivityResult p1 = (ActivityResult) object;
    }

    @Override
    public final Object d(android.util.JsonReader p0) throws java.io.IOException {
        // Delegates JSON decoding to vb.a_2.d without touching the reader first.
        return vb.a_2.d(p0);
    }

    @Override
    public final Object apply(Object p0){
        // Two passes: the first collects each row's column-0 blob and sums the lengths, and the
        // second copies them in cursor order. For example, blobs of 3 and 5 bytes give an 8-byte
        // array with the second blob at offset 3. A cursor with no rows gives an empty array, and
        // a null blob throws at b.length.
        android.database.Cursor cursor = (android.database.Cursor) p0;
        java.util.ArrayList arrayList = new java.util.ArrayList();
        int length = 0;
        while (cursor.moveToNext()) {
            byte[] b = cursor.getBlob(0);
            arrayList.add(b);
            length += b.length;
        }
        byte[] array = new byte[length];
        int offset = 0;
        for(int i = 0; i < arrayList.size(); i++) {
            byte[] array2 = (byte[]) arrayList.get(i);
            System.arraycopy(array2, 0, array, offset, array2.length);
            offset += array2.length;
        }
        return array;
    }

    @Override
    public final boolean test(Object p0) {
        // True for web3j's abi Type itself and any subtype. A non-Class argument throws ClassCastException.
        return org.web3j.abi.datatypes.Type.class.isAssignableFrom((Class) p0);
    }

    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        // The class is looked up by name at call time. A missing class surfaces as
        // ClassNotFoundException. A class that is not an Extractor throws ClassCastException.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public final Extractor[] createExtractors() {
        // Every call builds a new array holding one new u6.g_2 created with argument 0.
        return new Extractor[]{new u6.g_2(0)};
    }

    @Override
    public final Object then(Task p0) {
        // The task is ignored, and every call returns the boxed Integer 403.
        return 403;
    }

    @Override
    public final Bundleable fromBundle(Bundle p0) {
        // Only kinds 4 and 5 have their own layout. Every other kind, including 0–3 and 6–11,
        // reads the ad playback state's layout. Each layout is read by the served library's own
        // creator, which these bodies were copied from.
        switch (kind) {
            case 4:
                return Player.PositionInfo.CREATOR.fromBundle(p0);
            case 5:
                return AudioAttributes.CREATOR.fromBundle(p0);
            default:
                return AdPlaybackState.CREATOR.fromBundle(p0);
        }
    }

    public ComponentDispatcher(int kind) {
        super();
        // Kind is stored unchecked. Values outside 4 and 5 all take the default branch of
        // fromBundle.
        this.kind = kind;
    }
}
