package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 casts owner to ConfirmChangeRewardsAccountPopup and only calls the dismissal. Any other kind casts
 * it to RewardsAlmostFinishedPopup and looks up a Listener.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseV1Popup owner;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                { ConfirmChangeRewardsAccountPopup dialog = (ConfirmChangeRewardsAccountPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();

                    return;
                }
            default:
                { RewardsAlmostFinishedPopup dialog = (RewardsAlmostFinishedPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.getParentFragment();
                    RewardsAlmostFinishedPopup.Listener listener = null;
                    // The parent fragment is preferred, and the activity is checked only when the parent fragment does not implement
                    // Listener.
                    RewardsAlmostFinishedPopup.Listener parentListener = parentFragment instanceof RewardsAlmostFinishedPopup.Listener ? (RewardsAlmostFinishedPopup.Listener) parentFragment : null;

                    if (parentListener == null) {
                        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        RewardsAlmostFinishedPopup.Listener activityListener = activity instanceof RewardsAlmostFinishedPopup.Listener ? (RewardsAlmostFinishedPopup.Listener)activity : null;
                        listener = activityListener != null ? activityListener : null;
                    } else {
                        listener = parentListener;
                    }
                    // With no listener on either the parent fragment or the activity, no callback is made at all.
                    if (listener != null) {
                        listener.onContinueWithReferral();
                    }
                }
        }
    }

    public SheetClickListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
