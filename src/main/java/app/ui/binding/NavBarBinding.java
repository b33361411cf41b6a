/*
 * Binds a navigation bar: bind finds back and forward icons, three text lines and a back view by
 * ID inside a root view, and the constructor keeps them as final fields. A missing view stops
 * binding with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.R;

import androidx.viewbinding.ViewBindings;

public final class NavBarBinding {

    public final ImageView back;

    public final ImageView forward;

    public final TextView line1;

    public final TextView line2;

    public final TextView line3;

    /**
     * A plain View, not an ImageView like back; bind fills it from R.id.v_back.
     */
    public final View backView;

    /**
     * Parameters are taken in field order and stored unchanged.
     */
    public NavBarBinding(@NonNull ImageView icBack,
             @NonNull ImageView icForward, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
             @NonNull TextView tvLine3, @NonNull View vBack) {
        this.back = icBack;
        this.forward = icForward;
        this.line1 = tvLine1;
        this.line2 = tvLine2;
        this.line3 = tvLine3;
        this.backView = vBack;
    }

    @NonNull
    public static NavBarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and each sets id before it, so a break leaves id on the
        // first missing view.
        missingId: {
            // cl_navbar must exist for binding to succeed, even though it is not passed to the
            // constructor.
            id = R.id.cl_navbar;
            ConstraintLayout clNavbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNavbar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView icBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }
            id = R.id.iv_forward;
            ImageView icForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icForward == null) {
                break missingId;
            }
            id = R.id.tv_line_1;
            TextView tvLine1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLine1 == null) {
                break missingId;
            }
            id = R.id.tv_line_2;
            TextView tvLine2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLine2 == null) {
                break missingId;
            }
            id = R.id.tv_line_3;
            TextView tvLine3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLine3 == null) {
                break missingId;
            }
            id = R.id.v_back;
            View vBack = ViewBindings.findChildViewById(rootView, id);
            if (vBack == null) {
                break missingId;
            }

            // The root view has to be a FrameLayout.
            FrameLayout frameRoot = (FrameLayout) rootView;
            // Every lookup succeeded by this point, so all six views are non-null.
            return new NavBarBinding(icBack, icForward, tvLine1, tvLine2, tvLine3,
                    vBack);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
