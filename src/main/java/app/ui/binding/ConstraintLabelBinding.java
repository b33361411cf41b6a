/*
 * Holds a ConstraintLayout root and the TextView label inside it, both fixed by the constructor as
 * public final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLabelBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public ConstraintLabelBinding(@NonNull ConstraintLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

}
