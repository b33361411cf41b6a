package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Handles clicks for two popup types. Kind 0 expects owner to be a CannotDeleteLastWalletPopup and
 * any other kind an OnrampPlatformErrorPopup; the wrong type throws ClassCastException on click.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final BaseV1Popup owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                { CannotDeleteLastWalletPopup dialog = (CannotDeleteLastWalletPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.getParentFragment();
                    CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener listener = null;
                    // The listener is looked up at click time. The parent fragment is tried first, and the activity only
                    // when the parent fragment does not implement the interface.
                    CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener parentListener = parentFragment instanceof CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener ? (CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener)parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener activityListener = activity instanceof CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener ? (CannotDeleteLastWalletPopup.CannotDeleteLastWalletListener)activity : null;
                        listener = activityListener != null ? activityListener : null;
                    } else {
                        listener = parentListener;
                    }
                    // If neither implements it, the callback is skipped, but the dismissal still runs.
                    if (listener != null) {
                        listener.onOkClicked();
                    }
                    dialog.dismissAllowingStateLoss();

                    return;
                }
            default:
                {
                    OnrampPlatformErrorPopup dialog = (OnrampPlatformErrorPopup)owner;

                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();

                    return;
                }
        }
    }

    public ButtonClickListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
