package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the icon and label of a row whose root is a ConstraintLayout. The fields never change
 * after construction.
 */
public final class IconLabelBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

}
