package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WalletCardBinding {

    public final CardView cardView;

    public final ConstraintLayout rootLayout;

    public final TextView primaryLabel;

    public final TextView secondaryLabel;

    /**
     * Go by the types: the CardView is the outer view and rootLayout the ConstraintLayout passed
     * second.
     */
    public WalletCardBinding(CardView cl, ConstraintLayout ll, TextView tv, TextView tvB) {
        this.cardView = cl;
        this.rootLayout = ll;
        this.primaryLabel = tv;
        this. secondaryLabel = tvB;
    }

}
