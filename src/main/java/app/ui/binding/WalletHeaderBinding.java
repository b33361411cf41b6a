/*
 * Binds a header whose root is a ConstraintLayout and keeps its title text and continue button.
 * bind checks for a popup image, a title and a continue button, and throws a NullPointerException
 * naming the first one not found.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;

public final class WalletHeaderBinding {

    public final WallaceButton actionButton;

    public final TextView labelView;

    public final ConstraintLayout rootLayout;

    public WalletHeaderBinding(ConstraintLayout rootView, TextView tvUpperTextHeaderTopBar, WallaceButton walletStatusIconButton) {
        this.rootLayout = rootView;
        this.labelView = tvUpperTextHeaderTopBar;
        this.actionButton = walletStatusIconButton;
    }

    // Callers use it as a view binding: root, and the factory below.
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WalletHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // The image must exist but is not passed on.
            id = R.id.ic_popup_image;
            AppCompatImageView icPopupImage = ViewBindings.findChildViewById(rootView, id);
            if (icPopupImage == null) {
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
            // The title goes to labelView and the continue button to actionButton; a root of
            // another type fails the cast.
            return new WalletHeaderBinding((ConstraintLayout) rootView, tvTitleText, wbContinue);
        }
        // Reached only through break, when id holds the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
