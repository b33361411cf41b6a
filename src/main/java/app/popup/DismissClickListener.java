package app.popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final TradePopup owner;
    public final boolean dismiss;

    @Override
    public final void onClick(View view) {
        boolean equalsVariant = this.dismiss;
        TradePopup dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Only a false dismiss flag notifies onSwapClicked, and a null listener is skipped. The dismissal
        // runs in every case.
        if (!equalsVariant) {
            TradePopup.TradePopupListener listener = dialog.findListener();
            if (listener != null) {
                listener.onSwapClicked();
            }
        }
        dialog.dismissAllowingStateLoss();
    }

    public DismissClickListener(boolean dismiss, TradePopup owner) {
        super();
        this.dismiss = dismiss;
        this.owner = owner;
    }
}
