/*
 * Groups an icon ImageView and a label TextView under a ConstraintLayout root; bind looks both up
 * by ID inside a given view and builds the group.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;

public final class IconLabelBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    // Callers use it as a view binding: the factory below.
    public static IconLabelBinding bind(View rootView) {
        int id;
        // Each lookup records its ID first, so a break out of this block leaves id pointing at the
        // missing view.
        missingId: {
            id = R.id.iv_game_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.tv_game_name;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout for this cast.
            return new IconLabelBinding((ConstraintLayout) rootView, icon, label);
        }
        // The message ends with the resource name of the first ID not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
