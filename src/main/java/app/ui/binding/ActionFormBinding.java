/*
 * Immutable holder for the views of a form: a submit button, a text input, a nested
 * NetworkFilterItemBinding kept as validator, a container, a divider and a message view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class ActionFormBinding {

    public final WallaceButton submitButton;

    public final EditText inputText;

    public final NetworkFilterItemBinding validator;

    public final RelativeLayout container;

    public final View divider;

    public final TextView messageView;

    public ActionFormBinding(
        ConstraintLayout parentLayout,
        WallaceButton submitButton,
        EditText inputText,
        NetworkFilterItemBinding validator,
        RelativeLayout container,
        View divider,
        TextView messageView
    ) {
        // The parent layout argument is accepted but not kept; only the six child references are
        // stored, exactly as passed and without null checks.
        this.submitButton = submitButton;
        this.inputText = inputText;
        this.validator = validator;
        this.container = container;
        this.divider = divider;
        this.messageView = messageView;
    }
}
