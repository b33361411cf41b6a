package app.popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 only dismisses a ManageAccountFragment. Any other kind treats owner as a TradePopup
 * and calls onReceiveClicked before the dismissal.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseV1Popup owner;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                { ManageAccountFragment dialog = (ManageAccountFragment)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismiss();

                    return;
                }
            default:
                { TradePopup dialog = (TradePopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // A null listener skips the callback but not the dismissal.
                    TradePopup.TradePopupListener listener = dialog.findListener();
                    if (listener != null) {
                        listener.onReceiveClicked();
                    }

                    dialog.dismissAllowingStateLoss();
                }
        }
    }

    public ConfirmClickListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
