package app.popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Both kinds only call the dismissal and notify no listener. Kind 0 expects a
 * ConfirmDeleteRewardsAccountPopup and any other kind a RewardsTierPopup; the wrong type throws
 * ClassCastException.
 */
public final class SheetDismissListener implements View.OnClickListener {
    public final BaseV1Popup owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ConfirmDeleteRewardsAccountPopup dialog = (ConfirmDeleteRewardsAccountPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();

                    return;
                }
            default:
                { RewardsTierPopup dialog = (RewardsTierPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();
                }
        }
    }

    public SheetDismissListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
