package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 expects a ConfirmTransactionPopup and calls onConfirmTransaction. Any other kind expects
 * a RewardsTierPopup and calls onOk. Both call the dismissal after the callback.
 */
public final class SheetActionListener implements View.OnClickListener {
    public final BaseV1Popup owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // These are declared outside the switch and stay null unless a branch finds a listener. A
        // branch that finds none passes null on and skips the callback.
        RewardsTierPopup.Listener tierListener = null;
        ConfirmTransactionPopup.ConfirmTransactionListener transactionListener = null;
        switch(kind) {
            case 0:
                { ConfirmTransactionPopup dialog = (ConfirmTransactionPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.getParentFragment();
                    ConfirmTransactionPopup.ConfirmTransactionListener listener = null;
                    ConfirmTransactionPopup.ConfirmTransactionListener activityListener;
                    // The parent fragment is checked before the activity, and the activity is consulted only when the parent fragment does not
                    // implement the interface. A parent fragment that implements it therefore
                    // shadows the activity.
                    ConfirmTransactionPopup.ConfirmTransactionListener parentListener = parentFragment instanceof ConfirmTransactionPopup.ConfirmTransactionListener ? (ConfirmTransactionPopup.ConfirmTransactionListener)parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        activityListener = activity instanceof ConfirmTransactionPopup.ConfirmTransactionListener ? (ConfirmTransactionPopup.ConfirmTransactionListener)activity : null;
                        if (activityListener != null) {
                            transactionListener = activityListener;
                        }
                    } else {
                        transactionListener = parentListener;
                    }

                    listener = transactionListener;

                    if (listener != null) {
                        listener.onConfirmTransaction();
                    }
                    dialog.dismissAllowingStateLoss();

                    return;
                }
            default:
                { RewardsTierPopup dialog = (RewardsTierPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.getParentFragment();
                    RewardsTierPopup.Listener listener = null;
                    // This uses the same lookup order as kind 0: the parent fragment first, then the activity.
                    RewardsTierPopup.Listener parentListener = parentFragment instanceof RewardsTierPopup.Listener ? (RewardsTierPopup.Listener) parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        RewardsTierPopup.Listener activityListener = activity instanceof RewardsTierPopup.Listener ? (RewardsTierPopup.Listener)activity : null;
                        if (activityListener != null) {
                            tierListener = activityListener;
                        }
                    } else {
                        tierListener = parentListener;
                    }
                    listener = tierListener;
                    if (listener != null) {
                        listener.onOk();
                    }
                    dialog.dismissAllowingStateLoss();
                }
        }
    }

    public SheetActionListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
