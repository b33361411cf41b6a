package app.popup;

import android.view.View;

import checks.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final TradePopup owner;
    public final boolean dismiss;

    @Override
    public final void onClick(View view) {
        boolean equalsVariant = this.dismiss;
        TradePopup dialog = this.owner;
        int defaultFlag = TradePopup.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Only a false dismiss flag notifies onSwapClicked, and a null listener is skipped. w0()
        // runs in every case.
        if (!equalsVariant) {
            TradePopup.TradePopupListener listener = dialog.getListener();
            if (listener != null) {
                listener.onSwapClicked();
            }
        }
        dialog.w0();
    }

    public DismissClickListener(boolean dismiss, TradePopup owner) {
        super();
        this.dismiss = dismiss;
        this.owner = owner;
    }
}
