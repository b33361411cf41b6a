/*
 * Holds the four buttons, loading bar and four text views of a progress screen; the root layout is
 * accepted but not stored.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressScreenBinding {

    public final Button closeButton;

    public final Button retryButton;

    public final Button cancelButton;

    public final Button confirmButton;

    public final ContentLoadingProgressBar loadingBar;

    public final TextView titleView;

    public final TextView messageView;

    public final TextView hintView;

    public final TextView footerView;



    /**
     * Mapping is by position: the four bottom buttons become close, retry, cancel and confirm in
     * that order, and the three backup-failed texts become title, message and hint, with the
     * warning text as footer. Swapping arguments silently swaps roles.
     */
    public ProgressScreenBinding(ConstraintLayout rootView, Button btBottomContinue, Button btBottomContinue2, Button btBottomContinue3, Button btBottomContinue4, ContentLoadingProgressBar pbLoading, TextView tvBackupFailedRetry, TextView tvBackupFailedBody, TextView tvBackupFailedHint, TextView tvBtWarning) {
        this.closeButton = btBottomContinue;
        this.retryButton = btBottomContinue2;
        this.cancelButton = btBottomContinue3;
        this.confirmButton = btBottomContinue4;
        this.loadingBar = pbLoading;
        this.titleView = tvBackupFailedRetry;
        this.messageView = tvBackupFailedBody;
        this.hintView = tvBackupFailedHint;
        this.footerView = tvBtWarning;
    }
}
