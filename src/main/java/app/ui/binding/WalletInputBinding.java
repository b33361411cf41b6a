/*
 * Holds a currency-select button and a search input field; the root layout passed in is not
 * stored, so this binding offers no way back to it.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;

public final class WalletInputBinding {

    public final WallaceButton actionButton;

    public final WallaceInputField inputField;

    public WalletInputBinding(ConstraintLayout rootView, WallaceButton btnSelectConRequestCryptoCurrency, WallaceInputField tilCryptoSearchInput) {
        this.actionButton = btnSelectConRequestCryptoCurrency;
        this.inputField = tilCryptoSearchInput;
    }
}
