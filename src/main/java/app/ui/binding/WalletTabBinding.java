/*
 * Binds a two-option ranking popup made of two clickable rows, each with a radio button. inflate
 * looks up both rows and both radios, fails with a NullPointerException on the first missing one,
 * and stores the second row through a public field after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalnera.wallace.R;

public final class WalletTabBinding {


    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;
    public final AppCompatRadioButton firstRadio ;
    public final AppCompatRadioButton secondRadio ;


    /**
     * The first argument is ignored; root is the real root, cl is the first row, and rBuy and
     * rSell become firstRadio and secondRadio.
     */
    public WalletTabBinding(ConstraintLayout layout, ConstraintLayout root, ConstraintLayout cl, AppCompatRadioButton rBuy, AppCompatRadioButton rSell) {
        this.rootLayout = root;
        this.firstRadio = rBuy;
        this.secondRadio = rSell;
        this.contentLayout = cl;
    }

    // The ranking popup's second row; the constructor keeps no slot for it, inflate sets it.
    public ConstraintLayout clWeeklyButton;

    /**
     * Returns contentLayout, which holds the globals row.
     */
    public ConstraintLayout getClGlobalsButton() {
        return contentLayout;
    }

    // Callers use it as a view binding: root and inflate.
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WalletTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added by hand when asked, so the view stays in parent
        // even if a lookup then throws.
        View rootView = inflater.inflate(R.layout.popup_ranking, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missingId: {
            id = R.id.cl_globals_button;
            ConstraintLayout clGlobalsButton = ViewBindings.findChildViewById(rootView, id);
            if (clGlobalsButton == null) {
                break missingId;
            }
            id = R.id.rb_global;
            AppCompatRadioButton rbGlobal = ViewBindings.findChildViewById(rootView, id);
            if (rbGlobal == null) {
                break missingId;
            }
            id = R.id.cl_weekly_button;
            ConstraintLayout clWeeklyButton = ViewBindings.findChildViewById(rootView, id);
            if (clWeeklyButton == null) {
                break missingId;
            }
            id = R.id.rb_weekly;
            AppCompatRadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
            if (rbWeekly == null) {
                break missingId;
            }
            // Maps rbGlobal to firstRadio and rbWeekly to secondRadio.
            WalletTabBinding binding = new WalletTabBinding(clWeeklyButton, (ConstraintLayout) rootView, clGlobalsButton, rbGlobal, rbWeekly);
            // Assigned after the constructor returns, so code that creates a binding without
            // inflate leaves this field null.
            binding.clWeeklyButton = clWeeklyButton;
            return binding;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
