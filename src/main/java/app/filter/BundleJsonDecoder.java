/*
 * Five shared instances, told apart by kind, serve three callback interfaces. c casts its argument
 * and otherwise does nothing. d parses one JSON object into a builder field by field and returns
 * what the builder produces, whatever the kind. g rebuilds an object from a Bundle: kind 1 reads
 * about thirty keyed fields, each falling back to the matching field of the default instance
 * m_2.C0, and every other kind reads a small flag layout for b0.
 */
package app.filter;

import android.os.Bundle;

import com.zalnera.wallace.presentation.main.RewardsFragment;

import java.util.Objects;

import app.tasks.ValueFactory;

public final class BundleJsonDecoder implements androidx.activity.result.b_2, com.google.android.exoplayer2.f_2.a_2, vb.a_2.a_3 {
    public static final BundleJsonDecoder FRAME_LIST_DECODER = new BundleJsonDecoder(0);
    public static final BundleJsonDecoder FORMAT_DECODER = new BundleJsonDecoder(1);
    public static final BundleJsonDecoder METADATA_DECODER = new BundleJsonDecoder(2);
    public static final BundleJsonDecoder BUNDLE_FORMAT_DECODER = new BundleJsonDecoder(3);
    public static final BundleJsonDecoder ROLE_DECODER = new BundleJsonDecoder(4);
    /**
     * Read only by g, where 1 selects the long field-by-field layout and any other value selects
     * the b0 layout.
     */
    public final int kind;

    @Override
    public final void c(Object object) {
        // The cast throws ClassCastException on a wrong argument type. Neither the result nor
        // RewardsFragment.Companion is used afterwards.
        androidx.activity.result.a_2 p1 = (androidx.activity.result.a_2) object;
        Object companion = RewardsFragment.Companion;
    }

    @Override
    public final Object d(android.util.JsonReader p0) throws java.io.IOException {
        // Keys may come in any order, and a repeated key overwrites the earlier value. Unknown
        // keys are consumed by skipValue, so extra fields do not break the parse.
        int int1 = 0;
        java.lang.String string = null;
        fc.d_2 role = vb.a_2.a;
        ub.q.b_2 builder = new ub.q.b_2();
        p0.beginObject();
        for ( ; p0.hasNext(); ) {
            java.lang.String name = p0.nextName();
            switch (name) {
                case "frames":
                    // The frames array is decoded element by element through vb.a_2.c with the
                    // frame decoder from ValueFactory.
                    builder.c = vb.a_2.c(p0, ValueFactory.FRAME_DECODER);
                    break;
                case "name":
                    java.lang.String str = p0.nextString();
                    // A JSON null for "name" fails here with the message "Null name" instead of
                    // storing null.
                    string = (java.lang.String) Objects.requireNonNull(str, "Null name");
                    builder.a = string;
                    break;
                case "importance":
                    // A value that is not a whole number fitting in an int makes nextInt throw.
                    int1 = p0.nextInt();
                    builder.b = int1;
                    break;
                default:
                    p0.skipValue();
                    break;
            }
        }
        // By now every name/value pair has been consumed, so the reader sits at the closing brace
        // that endObject expects.
        p0.endObject();
        return builder.a();
    }

    @Override
    public final com.google.android.exoplayer2.f_2 g(Bundle p0) {
        com.google.android.exoplayer2.f_2 obj0;
        switch (kind) {
            case 1:
                // Every read in this case uses the key m_2.c(n) for n from 0 to 29, and its
                // fallback is the field at the same position of C0.
                com.google.android.exoplayer2.m_2 format = com.google.android.exoplayer2.m_2.C0;
                com.google.android.exoplayer2.m_2.a_2 builder = new com.google.android.exoplayer2.m_2.a_2();
                String string = null;
                if (p0 != null) {
                    java.lang.ClassLoader cl = z7.b_2.class.getClassLoader();
                    int i = z7.d0_2.a;
                    // Sets the class loader the Bundle uses to unparcel, so that the getParcelable
                    // calls for keys 8 and 13 can resolve their classes.
                    p0.setClassLoader(cl);
                }
                java.lang.String b = p0.getString(com.google.android.exoplayer2.m_2.c(0));
                java.lang.String b2 = format.a;
                // The fallback pattern for strings: a missing or null entry takes C0's value.
                string = (b != null) ? b : b2;
                builder.a = (String) string;
                java.lang.String b3 = p0.getString(com.google.android.exoplayer2.m_2.c(1));
                java.lang.String b4 = format.b;
                if (b3 == null) {
                    b3 = b4;
                }
                builder.b = (String) b3;
                java.lang.String b5 = p0.getString(com.google.android.exoplayer2.m_2.c(2));
                java.lang.String b6 = format.c;
                if (b5 == null) {
                    b5 = b6;
                }
                builder.c = (String) b5;
                // For primitives, getInt's second argument supplies C0's value when the key is
                // absent.
                builder.d = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(3), format.d);
                builder.e = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(4), format.e);
                builder.f = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(5), format.f);
                builder.g = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(6), format.g);
                java.lang.String b7 = p0.getString(com.google.android.exoplayer2.m_2.c(7));
                java.lang.String b8 = format.i;
                if (b7 == null) {
                    b7 = b8;
                }
                builder.h = (String) b7;
                z6.a_2 a0 = (z6.a_2) p0.getParcelable(com.google.android.exoplayer2.m_2.c(8));
                z6.a_2 j_ = format.j_2;
                if (a0 == null) {
                    a0 = j_;
                }
                builder.i = (z6.a_2) a0;
                java.lang.String b9 = p0.getString(com.google.android.exoplayer2.m_2.c(9));
                java.lang.String g0 = format.g0;
                if (b9 == null) {
                    b9 = g0;
                }
                builder.j = (String) b9;
                java.lang.String b10 = p0.getString(com.google.android.exoplayer2.m_2.c(10));
                java.lang.String h0 = format.h0;
                java.lang.String b11;
                if (b10 == null) {
                    b11 = h0;
                } else {
                    b11 = b10;
                }
                builder.k = b11;
                builder.l = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(11), format.i0);
                // The byte arrays are stored under c(12) + "_" + the index in base 36. For
                // example, index 0 uses suffix "_0" and index 10 uses "_a".
                java.util.ArrayList a2 = new java.util.ArrayList();
                for (int i = 0; ; i += 1) {
                    java.lang.StringBuilder sb = new java.lang.StringBuilder();
                    java.lang.String c = com.google.android.exoplayer2.m_2.c(12);
                    java.lang.String str = Integer.toString(i, 36);
                    byte[] byteArray = p0.getByteArray(sb.append(c + "_").append(str).toString());
                    // The list ends at the first missing index, so a gap at index 2 drops index 3
                    // and every later index.
                    if (byteArray == null) break;
                    a2.add(byteArray);
                }
                builder.m = a2;
                // Unlike most fields, n and (at key 20) u have no C0 fallback, so an absent key
                // leaves null.
                builder.n = (com.google.android.exoplayer2.drm.b_2) p0.getParcelable(com.google.android.exoplayer2.m_2.c(13));
                java.lang.String key = com.google.android.exoplayer2.m_2.c(14);
                builder.o = p0.getLong(key, format.l0);
                builder.p = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(15), format.m0);
                builder.q = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(16), format.n0);
                builder.r = (float) p0.getFloat(com.google.android.exoplayer2.m_2.c(17), format.o0);
                builder.s = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(18), format.p0);
                builder.t = (float) p0.getFloat(com.google.android.exoplayer2.m_2.c(19), format.q0);
                builder.u = p0.getByteArray(com.google.android.exoplayer2.m_2.c(20));
                builder.v = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(21), format.s0);
                java.lang.String c2 = com.google.android.exoplayer2.m_2.c(22);
                // w is decoded through a8.b_2.f.g only when a nested Bundle exists. Otherwise the
                // builder keeps its own default.
                android.os.Bundle b12 = p0.getBundle(c2);
                if (b12 != null) {
                    builder.w = (a8.b_2) a8.b_2.f.g(b12);
                }
                builder.x = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(23), format.u0);
                builder.y = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(24), format.v0);
                builder.z = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(25), format.w0);
                builder.A = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(26), format.x0);
                builder.B = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(27), format.y0);
                builder.C = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(28), format.z0);
                builder.D = (int) p0.getInt(com.google.android.exoplayer2.m_2.c(29), format.A0);
                com.google.android.exoplayer2.m_2.a_2 p02 = builder;
                com.google.android.exoplayer2.m_2 bundable;
                bundable = new com.google.android.exoplayer2.m_2(p02);
                return (com.google.android.exoplayer2.f_2) bundable;
            default:
                // A missing key reads as -1. z7.a_2.a receives whether the stored value equals 3.
                int int0 = p0.getInt(com.google.android.exoplayer2.b0.a(0), -1);
                z7.a_2.a(int0 == 3);
                boolean bl = p0.getBoolean(com.google.android.exoplayer2.b0.a(1), false);
                // The flag under b0.a(1) chooses the constructor. The key b0.a(2) is read only
                // when that flag is true, so its value is ignored otherwise.
                if (bl) {
                    boolean bl2 = p0.getBoolean(com.google.android.exoplayer2.b0.a(2), false);
                    obj0 = new com.google.android.exoplayer2.b0(bl2);
                } else {
                    obj0 = new com.google.android.exoplayer2.b0();
                }
        }
        return obj0;
    }

    public BundleJsonDecoder(int kind) {
        super();
        // Kind is fixed here. The five constants above use the values 0 through 4.
        this.kind = kind;
    }
}
