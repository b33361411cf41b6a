// Stands for Blurry's Blur (jp.wasabeef:blurry, not among the served libraries) as an obfuscated
// build names it (ph.a_2): a blurred copy of a bitmap. This replacement blurs by scaling the bitmap
// down by the factor's sampling and radius and back up to the factor's size with filtering.
package ph;

import android.content.Context;
import android.graphics.Bitmap;

public final class a_2 {
    public static Bitmap a(Context context, Bitmap source, b_2 factor) {
        int width = factor.a > 0 ? factor.a : source.getWidth();
        int height = factor.b > 0 ? factor.b : source.getHeight();
        int scale = Math.max(1, factor.d) * Math.max(1, factor.c / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / scale), Math.max(1, height / scale), true);
        return Bitmap.createScaledBitmap(small, Math.max(1, width), Math.max(1, height), true);
    }

    private a_2() {
    }
}
