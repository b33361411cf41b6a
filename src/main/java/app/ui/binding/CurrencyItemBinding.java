/*
 * Holds the root, icon, currency label and select button of a currency list row, each stored as
 * passed with no lookup or checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class CurrencyItemBinding {


    public final WallaceButton actionButton;


    public final ConstraintLayout rootLayout;


    public final ImageView iconView;


    public final TextView labelView;


    /**
     * No null checks are made; a null view is stored as is.
     */
    public CurrencyItemBinding(ConstraintLayout rootView, ImageView ivCryptoIcon, TextView tvCryptoCurrency, WallaceButton btSelectCrypto) {
        this.rootLayout = rootView;
        this.iconView = ivCryptoIcon;
        this.labelView = tvCryptoCurrency;
        this.actionButton = btSelectCrypto;
    }
}
