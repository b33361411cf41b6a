/*
 * Binds a wallet header card: bind checks six views by ID inside a root view, keeps four of them
 * (progress bar, gradient ConstraintLayout, title and subtitle) and requires the root to be a
 * CardView. A missing view ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.zalnera.wallace.R;

import androidx.viewbinding.ViewBindings;

public final class WalletHeaderBinding2 {
    
    public final ContentLoadingProgressBar progressBar;
    
    public final TextView title;
    
    public final TextView subtitle;
    /**
     * The gradient background layout, taken from R.id.toolbar_wallet_gradient_background.
     */
    public final ConstraintLayout container;

    /**
     * Parameter order differs from field order: the layout is the second argument but is stored in
     * container.
     */
    public WalletHeaderBinding2(@NonNull ContentLoadingProgressBar pbWalletMoneyBalance,
			@NonNull ConstraintLayout toolbarWalletGradientBackground,
			@NonNull TextView tvHeaderTitle, @NonNull TextView tvSubtitleHeader) {
        this.progressBar = pbWalletMoneyBalance;
        this.container = toolbarWalletGradientBackground;
        this.title = tvHeaderTitle;
        this.subtitle = tvSubtitleHeader;
    }

    @NonNull
    public static WalletHeaderBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup in turn, so the message after the block names the first
        // view not found.
        missingId: {
            // The back button and header content must exist but are not stored in the binding.
            id = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.ll_header_content;
            LinearLayoutCompat llHeaderContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llHeaderContent == null) {
                break missingId;
            }
            id = R.id.pb_wallet_money_balance;
            ContentLoadingProgressBar pbWalletMoneyBalance = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbWalletMoneyBalance == null) {
                break missingId;
            }
            id = R.id.toolbar_wallet_gradient_background;
            ConstraintLayout toolbarWalletGradientBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarWalletGradientBackground == null) {
                break missingId;
            }
            id = R.id.tv_header_title;
            TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle_header;
            TextView tvSubtitleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleHeader == null) {
                break missingId;
            }

            // The root view has to be a CardView.
            CardView cardRoot = (CardView) rootView;
            // Reaching here means all six lookups succeeded and the root cast did not throw.
            return new WalletHeaderBinding2(pbWalletMoneyBalance, toolbarWalletGradientBackground,
                    tvHeaderTitle, tvSubtitleHeader);
        }
        // For example, if only the subtitle is absent, id still holds R.id.tv_subtitle_header and
        // its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
