/*
 * Binds a wallet toolbar card and keeps its balance progress bar and two header texts. bind looks
 * up six children in order, throws a NullPointerException that names the first missing id, and
 * only then casts the item view to CardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.zalnera.wallace.R;

import androidx.viewbinding.ViewBindings;

public final class WalletToolbarBinding {

    public final CardView cardView;

    public final ContentLoadingProgressBar progressBar;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * The card is the root; the progress bar and both texts are stored without checks.
     */
    public WalletToolbarBinding(CardView rootView, ContentLoadingProgressBar pbWalletMoneyBalance, TextView toolbar2, TextView toolbar3) {
        this.cardView = rootView;
        this.progressBar = pbWalletMoneyBalance;
        this.titleView = toolbar2;
        this.subtitleView = toolbar3;
    }


    /**
     * itemView is only searched for its children, not inflated here, so the caller supplies an
     * already inflated view.
     */
    public static WalletToolbarBinding bind(View itemView) {
        int id;
        missingId: {
            // The back button, header container and gradient background are required but not kept.
            id = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(itemView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ll_header_content;
            LinearLayoutCompat llHeaderContent = (LinearLayoutCompat) ViewBindings.findChildViewById(itemView, id);
            if (llHeaderContent == null) {
                break missingId;
            }

            id = R.id.pb_wallet_money_balance;
            ContentLoadingProgressBar pbWalletMoneyBalance = (ContentLoadingProgressBar) ViewBindings.findChildViewById(itemView, id);
            if (pbWalletMoneyBalance == null) {
                break missingId;
            }

            id = R.id.toolbar_wallet_gradient_background;
            ConstraintLayout toolbarWalletGradientBackground = (ConstraintLayout) ViewBindings.findChildViewById(itemView, id);
            if (toolbarWalletGradientBackground == null) {
                break missingId;
            }

            id = R.id.tv_header_title;
            TextView tvHeaderTitle= (TextView) ViewBindings.findChildViewById(itemView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_header;
            TextView tvSubtitleHeader= (TextView) ViewBindings.findChildViewById(itemView, id);
            if (tvSubtitleHeader == null) {
                break missingId;
            }

            // The cast comes last, so an item view that is not a card fails with
            // ClassCastException only after every lookup has passed.
            CardView clExchangeAddWallet = (CardView) itemView;
            return new WalletToolbarBinding(clExchangeAddWallet, pbWalletMoneyBalance, tvHeaderTitle, tvSubtitleHeader);
        }
        // Reached only through break; id names the lookup that returned null, so a missing
        // tv_header_title is reported as ending in id/tv_header_title.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
