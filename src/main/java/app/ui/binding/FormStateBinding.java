/*
 * Immutable holder for a form-like row: a root, an inner form layout, title and hint text, and
 * three general View slots. The first constructor takes any state number along with plain Views.
 * The second fixes state at 2 and fills the slots with an EditText and TextViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormStateBinding {

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final View errorView;

    public final View actionView;

    public final ConstraintLayout formLayout;

    public final TextView titleView;

    public final TextView hintView;

    public final int state;

    public FormStateBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout formLayout,
        View divider,
        View errorView,
        TextView titleView,
        TextView hintView,
        View actionView,
        int state
    ) {
        this.state = state;
        this.rootLayout = rootLayout;
        this.formLayout = formLayout;
        this.divider = divider;
        this.errorView = errorView;
        this.titleView = titleView;
        this.hintView = hintView;
        this.actionView = actionView;
    }

    /**
     * The parameter order differs from the first constructor: divider comes second and errorView
     * last.
     */
    public FormStateBinding(
        ConstraintLayout rootLayout,
        EditText divider,
        ConstraintLayout formLayout,
        TextView titleView,
        TextView hintView,
        TextView actionView,
        TextView errorView
    ) {
        this.state = 2;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.formLayout = formLayout;
        this.titleView = titleView;
        this.hintView = hintView;
        this.actionView = actionView;
        this.errorView = errorView;
    }

    // RankingAdapter passes the avatar in as errorView.
    public ImageView getIvAvatar() {
        // The cast holds only when errorView really is an ImageView; an instance from the state 2
        // constructor holds a TextView there and throws ClassCastException.
        return (ImageView) errorView;
    }
}
