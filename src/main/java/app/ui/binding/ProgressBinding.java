/*
 * Immutable holder for a loading view: a root layout, an inner content layout, a
 * ContentLoadingProgressBar and a message TextView, all stored exactly as passed, with no lookups
 * or null checks.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ContentLoadingProgressBar progressBar;

    public final TextView messageView;

    public ProgressBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout contentLayout,
        ContentLoadingProgressBar progressBar,
        TextView messageView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }
}
