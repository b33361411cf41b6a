/*
 * View binding for the cannot-claim popup layout, with a mode number. inflate creates the root and
 * attaches it to the parent if asked, then bind checks for the image, subtitle, title and continue
 * button. It stores the root, image, title, subtitle and button, with the button going into
 * dividerView. getRoot, getRootLayout and getActionButton give typed access to those slots.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;
import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class SwitchableLayoutBinding {

    /**
     * Both branches cast container to ConstraintLayout, so a container of any other ViewGroup type
     * throws ClassCastException whatever the mode.
     */
    public final ConstraintLayout getRootLayout() {
        switch (mode) {
            case 0: return (ConstraintLayout) container;
            default: return (ConstraintLayout) container;
        }
    }

    public final ViewGroup container;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    /**
     * bind always sets 1; any other value comes only from a direct constructor call.
     */
    public final int mode;

    public SwitchableLayoutBinding(
        ViewGroup container,
        ImageView iconView,
        TextView titleView,
        TextView subtitleView,
        View dividerView,
        int mode
    ) {
        this.mode = mode;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    // Callers use it as a view binding: root, and the factory below.
    public ConstraintLayout getRoot() {
        return getRootLayout();
    }

    public static SwitchableLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching later with addView, rather than during inflation, means bind receives the
        // popup root and not the parent.
        View root = inflater.inflate(R.layout.popup_cannot_claim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwitchableLayoutBinding bind(View rootView) {
        int id;
        // id records the lookup in progress, so the exception names the first missing child; e.g.
        // an absent tv_subtitle_text gives that resource name.
        missingId: {
            id = R.id.ic_popup_image;
            AppCompatImageView icPopupImage = ViewBindings.findChildViewById(rootView, id);
            if (icPopupImage == null) {
                break missingId;
            }
            id = R.id.tv_subtitle_text;
            TextView tvSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleText == null) {
                break missingId;
            }
            id = R.id.tv_title_text;
            TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }
            id = R.id.wb_continue;
            WallaceButton wbContinue = ViewBindings.findChildViewById(rootView, id);
            if (wbContinue == null) {
                break missingId;
            }
            // Title and subtitle are passed in the reverse of their lookup order, matching the
            // constructor; the continue button fills dividerView.
            return new SwitchableLayoutBinding((ConstraintLayout) rootView, icPopupImage, tvTitleText, tvSubtitleText, wbContinue, 1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The button WalletImportedPopup and CannotClaimPopupFragment pass in as dividerView.
    public View getActionButton() {
        // Typed as View, so callers that need a WallaceButton cast it themselves.
        return dividerView;
    }
}
