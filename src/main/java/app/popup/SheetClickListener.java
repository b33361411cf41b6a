package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import checks.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 casts owner to ConfirmChangeRewardsAccountPopup and only calls w0(). Any other kind casts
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
                    int defaultFlag = ConfirmChangeRewardsAccountPopup.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.w0();

                    return;
                }
            default:
                { RewardsAlmostFinishedPopup dialog = (RewardsAlmostFinishedPopup)owner;
                    int defaultValue = RewardsAlmostFinishedPopup.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.r0;
                    RewardsAlmostFinishedPopup.Listener listener = null;
                    // r0 is preferred, and p() is checked only when r0 does not implement
                    // Listener.
                    RewardsAlmostFinishedPopup.Listener parentListener = parentFragment instanceof RewardsAlmostFinishedPopup.Listener ? (RewardsAlmostFinishedPopup.Listener) parentFragment : null;

                    if (parentListener == null) {
                        androidx.fragment.app.u_2 activity = dialog.p();
                        RewardsAlmostFinishedPopup.Listener activityListener = activity instanceof RewardsAlmostFinishedPopup.Listener ? (RewardsAlmostFinishedPopup.Listener)activity : null;
                        listener = activityListener != null ? activityListener : null;
                    } else {
                        listener = parentListener;
                    }
                    // With no listener on either r0 or p(), no callback is made at all.
                    if (listener != null) {
                        listener.onContinue3();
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
