package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import checks.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 expects a ConfirmTransactionPopup and calls onConfirmTransaction. Any other kind expects
 * a RewardsTierPopup and calls onOk. Both call w0() after the callback.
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
                    int defaultFlag = ConfirmTransactionPopup.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.r0;
                    ConfirmTransactionPopup.ConfirmTransactionListener listener = null;
                    ConfirmTransactionPopup.ConfirmTransactionListener activityListener;
                    // r0 is checked before p(), and p() is consulted only when r0 does not
                    // implement the interface. A parent fragment that implements it therefore
                    // shadows the activity.
                    ConfirmTransactionPopup.ConfirmTransactionListener parentListener = parentFragment instanceof ConfirmTransactionPopup.ConfirmTransactionListener ? (ConfirmTransactionPopup.ConfirmTransactionListener)parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.u_2 activity = dialog.p();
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
                    dialog.w0();

                    return;
                }
            default:
                { RewardsTierPopup dialog = (RewardsTierPopup)owner;
                    int defaultValue = RewardsTierPopup.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.r0;
                    RewardsTierPopup.Listener listener = null;
                    // This uses the same lookup order as kind 0: r0 first, then p().
                    RewardsTierPopup.Listener parentListener = parentFragment instanceof RewardsTierPopup.Listener ? (RewardsTierPopup.Listener) parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.u_2 activity = dialog.p();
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
                    dialog.w0();
                }
        }
    }

    public SheetActionListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
