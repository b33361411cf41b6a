/*
 * Holds a nested WalletHeaderBinding2 presenter and a WallaceInputField; the LinearLayout root
 * passed to the constructor is not kept.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import com.zalnera.wallace.presentation.widget.WallaceInputField;

public final class InputFieldBinding {

    public final WalletHeaderBinding2 presenter;

    public final WallaceInputField inputField;

    public InputFieldBinding(
        LinearLayout rootView,
        WalletHeaderBinding2 presenter,
        WallaceInputField inputField
    ) {
        this.presenter = presenter;
        this.inputField = inputField;
    }
}
