package app.ui.binding;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WalletTabBinding {


    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final AppCompatRadioButton firstRadio ;
    public final AppCompatRadioButton secondRadio ;


    /**
     * The first layout is not kept; rootLayout comes from the second parameter.
     */
    public WalletTabBinding(ConstraintLayout layout, ConstraintLayout root, ConstraintLayout cl, AppCompatRadioButton rBuy, AppCompatRadioButton rSell) {
        this.rootLayout = root;
        this.firstRadio = rBuy;
        this.secondRadio = rSell;
        this.contentLayout = cl;
    }

}
