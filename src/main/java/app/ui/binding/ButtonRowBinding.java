/*
 * View binding for a popup layout. bind checks that the image, subtitle, title and continue button
 * children exist under the given root, then wraps the root and the continue button with variant 1;
 * a missing child raises NullPointerException naming its resource.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;

public final class ButtonRowBinding {

    public final ConstraintLayout rootLayout;

    public final WallaceButton actionButton;

    /**
     * bind always sets 1; any other value comes only from a direct constructor call.
     */
    public final int variant;

    public ButtonRowBinding(
        ConstraintLayout rootLayout,
        WallaceButton actionButton,
        int variant
    ) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    // Callers use it as a view binding: root, and the factory below.
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ButtonRowBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the single throw while id still names
        // the missing view; e.g. if tv_title_text is absent, the message shows that resource name.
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
            // The image, subtitle and title views are only checked for presence and are not
            // stored; the root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ButtonRowBinding((ConstraintLayout) rootView, wbContinue, 1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
