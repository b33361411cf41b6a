/*
 * Binds a wallet card: the card itself is the root, and three children are found by id inside it.
 * bind rejects a view that lacks any of them with a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;

public final class WalletCardBinding {

    public final CardView cardView;

    public final ConstraintLayout rootLayout;

    public final TextView primaryLabel;

    public final TextView secondaryLabel;

    /**
     * The card goes to cardView, which getRoot returns; the inner ConstraintLayout is kept
     * separately in rootLayout.
     */
    public WalletCardBinding(CardView cl, ConstraintLayout ll, TextView tv, TextView tvB) {
        this.cardView = cl;
        this.rootLayout = ll;
        this.primaryLabel = tv;
        this. secondaryLabel = tvB;
    }

    // Callers use it as a view binding: root, and the factory below.
    public CardView getRoot() {
        return cardView;
    }

    public static WalletCardBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in order and stop at the first miss, so the error names only that id
            // even if later ones are missing too.
            id = R.id.cl_wallet_card;
            ConstraintLayout clWalletCard = ViewBindings.findChildViewById(rootView, id);
            if (clWalletCard == null) {
                break missingId;
            }
            id = R.id.tv_fiat_balance;
            TextView tvFiatBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvFiatBalance == null) {
                break missingId;
            }
            id = R.id.tv_wallet_name;
            TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletName == null) {
                break missingId;
            }
            // rootView must be a CardView; any other type fails here with ClassCastException after
            // all three lookups succeed.
            return new WalletCardBinding((CardView) rootView, clWalletCard, tvFiatBalance, tvWalletName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
