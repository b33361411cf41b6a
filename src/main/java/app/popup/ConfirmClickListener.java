package app.popup;

import android.view.View;

import checks.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 only calls w0() on a ManageAccountFragment. Any other kind treats owner as a TradePopup
 * and calls onReceiveClicked before w0().
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseV1Popup owner;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                { ManageAccountFragment dialog = (ManageAccountFragment)owner;
                    int defaultValue = ManageAccountFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.w0();

                    return;
                }
            default:
                { TradePopup dialog = (TradePopup)owner;
                    int defaultFlag = TradePopup.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // A null listener skips the callback but not w0().
                    TradePopup.TradePopupListener listener = dialog.getListener();
                    if (listener != null) {
                        listener.onReceiveClicked();
                    }

                    dialog.w0();
                }
        }
    }

    public ConfirmClickListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
