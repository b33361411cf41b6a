/*
 * Holds a decoder object with a submit button and an input field, stored as passed; the root
 * layout is not kept.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;

public final class WalletInputFormBinding {

    /**
     * Set to a QrMatrixDecoder built elsewhere; this class only stores the reference.
     */
    public final QrMatrixDecoder decoder;


    public final WallaceButton actionButton;

    public final WallaceInputField inputField;

    public WalletInputFormBinding(ConstraintLayout rootView, QrMatrixDecoder tvUploadQrAddressAdapter, WallaceButton submit, WallaceInputField tvSelectedCurrency) {
        this.decoder = tvUploadQrAddressAdapter;
        this.actionButton = submit;
        this.inputField = tvSelectedCurrency;
    }
}
