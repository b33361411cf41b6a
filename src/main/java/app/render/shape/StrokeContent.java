/*
 * Strokes a shape outline, using the stroke logic shared in BaseStrokeContent. The constructor
 * maps the model's cap value to a Paint.Cap and passes it to the base class together with the
 * other model values. draw sets the paint color from colorAnimation, and the color filter when one
 * is installed, before the base class draws. addValueCallback lets callers replace the color
 * source, or install or clear a color-filter source.
 */
package app.render.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import o2.d0_2;
import o2.h0_2;

public final class StrokeContent extends BaseStrokeContent {
    public final w2.b_2 animationHost;
    public final String name;
    public final boolean hidden;
    public final r2.b_2 colorAnimation;
    /**
     * Null until addValueCallback installs a source for h0_2.K; a later null callback clears it
     * again.
     */
    public r2.r_2 colorFilterAnimation;

    public StrokeContent(d0_2 drawable, w2.b_2 layer, v2.p_2 model) {
        super(drawable, layer,
                toPaintCap(t.g_2.d(model.g)),
                a2.a_2.a(model.h),
                model.i, model.e, model.f, model.c, model.b);

        animationHost = layer;
        name = model.a;
        hidden = model.j;

        colorAnimation = (r2.b_2) model.d.b();
        colorAnimation.a(this);
        layer.f(colorAnimation);
    }

    // Line cap ordinal: 0 is butt, 1 is round, anything else square.
    private static Paint.Cap toPaintCap(int capOrdinal) {
        // For example, 2 maps to SQUARE, and so does any negative value.
        return capOrdinal != 0 ? capOrdinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing and leaves the paint unchanged.
        if (hidden) return;

        paint.setColor(colorAnimation.l(colorAnimation.b(), colorAnimation.d()));

        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.f());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final <T> void addValueCallback(T property, r2.h_2 callback) {
        // The base class sees every property first; this class then handles the two properties it
        // owns.
        super.addValueCallback(property, callback);

        if (property == h0_2.b) {
            colorAnimation.k(callback);

        } else if (property == h0_2.K) {
            // Any previous filter source is passed to animationHost.s before the field is replaced
            // or cleared.
            if (colorFilterAnimation != null) {
                animationHost.s(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;

            } else {
                colorFilterAnimation = new r2.r_2<>(callback, null);
                // The new source goes through the same two steps the constructor applies to
                // colorAnimation: this is passed to its a method, and it is passed to
                // animationHost.f.
                colorFilterAnimation.a(this);
                animationHost.f(colorFilterAnimation);
            }
        }
    }

    @Override
    public final String getName() {
        return name;
    }
}
