/*
 * Binds a popup whose root is a ConstraintLayout and keeps only that root and its continue button.
 * bind requires four children by id and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;

public final class WalletSummaryBinding {

    public final WallaceButton actionButton;

    public final ConstraintLayout rootLayout;

    public WalletSummaryBinding(ConstraintLayout layoutCuiRoot, WallaceButton btConfiguration) {
        this.rootLayout = layoutCuiRoot;
        this.actionButton = btConfiguration;
    }

    // Callers use it as a view binding: root, and the factory below.
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WalletSummaryBinding bind(View rootView) {
        int id;
        missingId: {
            // The image, subtitle and title are required for the layout to be accepted but are not
            // stored.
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
            // A root of another type fails the cast with ClassCastException after the four lookups
            // succeed.
            return new WalletSummaryBinding((ConstraintLayout) rootView, wbContinue);
        }
        // id is the last one assigned before the break, so the message names the first view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
