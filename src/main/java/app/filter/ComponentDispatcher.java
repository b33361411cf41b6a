package app.filter;

import android.os.Bundle;

import com.zalnera.wallace.presentation.main.MainActivity;

import java.lang.reflect.Constructor;

/**
 * One object serves many single-method interfaces. Only g(Bundle) reads kind; every other method
 * behaves the same for all twelve instances.
 */
public final class ComponentDispatcher implements androidx.activity.result.b_2, d6.v_2.a_2, z7.m_2.a_2, com.google.android.exoplayer2.f_2.a_2, z7.f_2, m6.f_2.a_2.a_3, m6.l_2, vb.a_2.a_3, o9.a_2, mh.i_2 {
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
    public final int kind;

    @Override
    public final void a(Object obj) {
        com.google.android.exoplayer2.v_2.c_2 thiz = (com.google.android.exoplayer2.v_2.c_2) obj;
        thiz.r();
    }

    @Override
    public final void accept(Object obj) {
        com.google.android.exoplayer2.drm.c_2.a_2 thiz = (com.google.android.exoplayer2.drm.c_2.a_2) obj;
        thiz.a();
    }

    @Override
    public final void c(Object object) {
        androidx.activity.result.a_2 p1 = (androidx.activity.result.a_2) object;
        MainActivity.Companion companion = MainActivity.Companion;
    }

    @Override
    public final Object d(android.util.JsonReader p0) throws java.io.IOException {
        return vb.a_2.d(p0);
    }

    /**
     * The cursor is read from its current position to the end and is not closed here.
     */
    @Override
    public final Object apply(Object p0){
        android.database.Cursor cursor = (android.database.Cursor) p0;
        t5.b_2 blob = d6.v_2.f;
        java.util.ArrayList arrayList = new java.util.ArrayList();
        // The first pass only sums sizes, so the result is allocated once at its exact length.
        // Blobs of 3 and 5 bytes give an 8-byte array. An empty cursor gives a zero-length array.
        int length = 0;
        while (cursor.moveToNext()) {
            byte[] b = cursor.getBlob(0);
            arrayList.add(b);
            length += b.length;
        }
        byte[] array = new byte[length];
        int offset = 0;
        // Blobs are copied in row order, each starting where the previous one ended.
        for(int i = 0; i < arrayList.size(); i++) {
            byte[] array2 = (byte[]) arrayList.get(i);
            System.arraycopy(array2, 0, array, offset, array2.length);
            offset += array2.length;
        }
        return array;
    }

    @Override
    public final boolean i(Object p0) {
        // True for web3j's abi Type itself and any subtype. A non-Class argument throws ClassCastException.
        return org.web3j.abi.datatypes.Type.class.isAssignableFrom((Class) p0);
    }

    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        int[] values = m6.f_2.a;
        // The class is looked up by name at call time. A missing class surfaces as
        // ClassNotFoundException. A class that is not an m6.h_2 throws ClassCastException.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(m6.h_2.class).getConstructor();
    }

    @Override
    public final m6.h_2[] e() {
        // A new array with a new instance is built on every call.
        return new m6.h_2[]{new u6.g_2(0)};
    }

    @Override
    public final Object f(o9.g_2 p0) {
        Object value = qc.l_2.b;
        // Returns 403 whatever the argument.
        return 403;
    }

    @Override
    public final com.google.android.exoplayer2.f_2 g(Bundle p0) {
        // Only kinds 3 and 4 have their own layout. Every other kind, including 0–2 and 5–11,
        // reads the j7.a_2 layout below.
        switch (kind) {
            case 3:
                // Missing keys read as -1, or as Long.MIN_VALUE + 1 for the two longs.
                int int0 = p0.getInt(com.google.android.exoplayer2.v_2.d_2.a(0), -1);
                Bundle bundle1 = p0.getBundle(com.google.android.exoplayer2.v_2.d_2.a(1));
                // The nested bundle is optional; without it the field is null.
                com.google.android.exoplayer2.p_2 a1 = bundle1 == null ? null : (com.google.android.exoplayer2.p_2) com.google.android.exoplayer2.p_2.g.g(bundle1);
                int int1 = p0.getInt(com.google.android.exoplayer2.v_2.d_2.a(2), -1);
                long long0 = p0.getLong(com.google.android.exoplayer2.v_2.d_2.a(3), -9223372036854775807L);
                long long1 = p0.getLong(com.google.android.exoplayer2.v_2.d_2.a(4), -9223372036854775807L);
                int int2 = p0.getInt(com.google.android.exoplayer2.v_2.d_2.a(5), -1);
                int int3 = p0.getInt(com.google.android.exoplayer2.v_2.d_2.a(6), -1);
                return new com.google.android.exoplayer2.v_2.d_2(null, int0, a1, null, int1, long0, long1, int2, int3);
            case 4:
                // containsKey is needed because getInt alone would give 0, while the third and
                // fourth fields default to 1. The defaults are 0, 0, 1, 1, 0.
                return new com.google.android.exoplayer2.audio.a_2(p0.containsKey(com.google.android.exoplayer2.audio.a_2.b(0)) ? p0.getInt(com.google.android.exoplayer2.audio.a_2.b(0)) : 0, p0.containsKey(com.google.android.exoplayer2.audio.a_2.b(1)) ? p0.getInt(com.google.android.exoplayer2.audio.a_2.b(1)) : 0, p0.containsKey(com.google.android.exoplayer2.audio.a_2.b(2)) ? p0.getInt(com.google.android.exoplayer2.audio.a_2.b(2)) : 1, p0.containsKey(com.google.android.exoplayer2.audio.a_2.b(3)) ? p0.getInt(com.google.android.exoplayer2.audio.a_2.b(3)) : 1, p0.containsKey(com.google.android.exoplayer2.audio.a_2.b(4)) ? p0.getInt(com.google.android.exoplayer2.audio.a_2.b(4)) : 0);
            default:
                java.util.ArrayList<android.os.Bundle> arrayList1 = p0.getParcelableArrayList(j7.a_2.b(1));
                j7.a_2.a_3[] c;
                // A missing list yields an empty array, never null.
                if (arrayList1 == null) {
                    c = new j7.a_2.a_3[0];
                } else {
                    c = new j7.a_2.a_3[arrayList1.size()];
                    for (int i = 0; i < arrayList1.size(); i++) {
                        c[i] = (j7.a_2.a_3) j7.a_2.a_3.i.g(arrayList1.get(i));
                    }
                }
                long long2 = p0.getLong(j7.a_2.b(2), 0L);
                long long3 = p0.getLong(j7.a_2.b(3), -9223372036854775807L);
                // With no default given, a missing key reads as 0.
                int int4 = p0.getInt(j7.a_2.b(4));
                return new j7.a_2(c, long2, long3, int4);
        }
    }

    public ComponentDispatcher(int kind) {
        super();
        this.kind = kind;
    }
}
