package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 requires owner to be a ConfirmChangeRewardsAccountPopup, and any other kind casts it to
 * RecentAccountCreatedPopup. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BaseV1Popup owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                { ConfirmChangeRewardsAccountPopup dialog = (ConfirmChangeRewardsAccountPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.getParentFragment();
                    ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener listener = null;
                    // The parent fragment wins over the activity; the activity is consulted only when the parent fragment does not implement the
                    // listener interface.
                    ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener parentListener = parentFragment instanceof ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener ? (ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener)parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener activityListener = activity instanceof ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener ? (ConfirmChangeRewardsAccountPopup.ConfirmChangeRewardsAccountListener)activity : null;
                        listener = activityListener != null ? activityListener : null;
                    } else {
                        listener = parentListener;
                    }
                    if (listener != null) {
                        listener.onConfirmChange();
                    }
                    // The dismissal runs whether or not a listener was found.
                    dialog.dismissAllowingStateLoss();

                    return;
                }
            default:
                { RecentAccountCreatedPopup dialog = (RecentAccountCreatedPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // This branch takes its listener from getListener() and does not search the parent fragment or
                    // the activity.
                    RecentAccountCreatedPopup.Listener listener = dialog.getListener();
                    if (listener != null) {
                        listener.onConfirm();
                    }

                    dialog.dismissAllowingStateLoss();
                    return;
                }
        }
    }

    public ActionClickListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
