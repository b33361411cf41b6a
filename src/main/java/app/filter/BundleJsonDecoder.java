package app.filter;

import android.os.Bundle;


import java.util.Objects;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ThumbRating;

import app.tasks.ValueFactory;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * kind picks the Bundle layout in fromBundle(): 1 reads a format, and every other value a thumb
 * rating. d() and onActivityResult() ignore kind.
 */
public final class BundleJsonDecoder implements ActivityResultCallback, Bundleable.Creator, vb.a_2.a_3 {
    public static final BundleJsonDecoder FRAME_LIST_DECODER = new BundleJsonDecoder(0);
    public static final BundleJsonDecoder FORMAT_DECODER = new BundleJsonDecoder(1);
    public static final BundleJsonDecoder METADATA_DECODER = new BundleJsonDecoder(2);
    public static final BundleJsonDecoder BUNDLE_FORMAT_DECODER = new BundleJsonDecoder(3);
    public static final BundleJsonDecoder ROLE_DECODER = new BundleJsonDecoder(4);
    public final int kind;

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult p1 = (ActivityResult) object;
    }

    @Override
    public final Object d(android.util.JsonReader p0) throws java.io.IOException {
        int int1 = 0;
        java.lang.String string = null;
        ub.q.b_2 builder = new ub.q.b_2();
        // Keys may come in any order. Unknown keys are skipped so extra fields don't fail parsing.
        // An absent key leaves that builder field at its default.
        p0.beginObject();
        for ( ; p0.hasNext(); ) {
            java.lang.String name = p0.nextName();
            switch (name) {
                case "frames":
                    // The frame array is decoded element by element with ValueFactory's
                    // report value parser.
                    builder.c = vb.a_2.c(p0, ValueFactory.FACTORY_0::parse);
                    break;
                case "name":
                    java.lang.String str = p0.nextString();
                    string = (java.lang.String) Objects.requireNonNull(str, "Null name");
                    builder.a = string;
                    break;
                case "importance":
                    int1 = p0.nextInt();
                    builder.b = int1;
                    break;
                default:
                    p0.skipValue();
                    break;
            }
        }
        p0.endObject();
        return builder.a();
    }

    @Override
    public final Bundleable fromBundle(Bundle p0) {
        // Kind 1 reads a format and every other kind a thumb rating, each by the served library's
        // own creator, which these bodies were copied from (the rating's creator checks that the
        // stored type is a thumb rating before it reads its flags).
        switch (kind) {
            case 1:
                return Format.CREATOR.fromBundle(p0);
            default:
                return ThumbRating.CREATOR.fromBundle(p0);
        }
    }

    public BundleJsonDecoder(int kind) {
        super();
        this.kind = kind;
    }
}
