/*
 * Runs one of three bodies chosen by kind, casting target and argument to the types that body
 * needs, so a mismatched pair throws ClassCastException. Kind 0 snapshots a popup activity's root
 * view, blurs the snapshot and fades it in as an overlay. Kind 1 passes a location to
 * LocationSleepLogic. Any other kind calls g0 on argument with the two fields of target.
 */
package app.popup2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.location.LocationReader;
import app.location.LocationSleepLogic;

import kotlin.jvm.internal.Intrinsics;

import ph.a_2;
import ph.b_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Blur the root view and fade the blurred copy in on top of it.
                BasePopupActivity this_ = (BasePopupActivity) target;
                View rootView = (View) argument;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullParameter(rootView, "$rootView");
                Context context = this_.getBaseContext();
                View blurView = new View(context);
                blurView.setTag("a");
                b_2 config = new b_2();
                config.c = 40;
                config.d = 2;

                ViewGroup viewGroup = (ViewGroup) rootView;
                // Measured sizes are zero until the view has been measured, so this needs to run
                // after layout.
                int width = viewGroup.getMeasuredWidth();
                int height = viewGroup.getMeasuredHeight();
                config.a = width;
                config.b = height;

                Resources resources = context.getResources();

                viewGroup.setDrawingCacheEnabled(true);
                // Destroying the cache before getDrawingCache makes the snapshot show the current
                // contents rather than an earlier cached image.
                viewGroup.destroyDrawingCache();
                viewGroup.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

                Bitmap bitmap = viewGroup.getDrawingCache();

                Bitmap blurredBitmap = a_2.a(viewGroup.getContext(), bitmap, config);

                // The snapshot is recycled right after blurring, so nothing below may use bitmap.
                bitmap.recycle();

                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, blurredBitmap);
                blurView.setBackground(bitmapDrawable);
                // Added as the last child, the overlay is drawn above the existing content.
                viewGroup.addView(blurView);

                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                // The overlay fades from fully transparent to opaque over 100 ms.
                animation.setDuration(100L);
                blurView.startAnimation(animation);
                return;
            }
            case 1: {
                LocationSleepLogic this_ = (LocationSleepLogic) target;
                Location location = (Location) argument;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullParameter(location, "$location");

                // The fix's transitions (a significant move wakes a sleeping device) are
                // LocationSleepLogic.updateLocation's, which takes fixes at the reader's speed limit.
                this_.updateLocation(location, LocationReader.SPEED_LIMIT);
                return;
            }
            default: {
                com.google.android.exoplayer2.drm.c_2.a_2 listenerAndEvent =
                        (com.google.android.exoplayer2.drm.c_2.a_2) target;
                ((com.google.android.exoplayer2.drm.c_2) argument).g0(listenerAndEvent.a, listenerAndEvent.b);
                return;
            }
        }
    }
}
