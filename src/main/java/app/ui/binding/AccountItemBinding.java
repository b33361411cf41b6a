/*
 * Holds three untyped references that serve two uses, depending on what the constructor received.
 * inflate builds an instance from the account selector row layout and stores the root, the radio
 * button and the name view. get instead treats the same three fields as Provider instances and
 * builds a ManageNetworkAdapter from the context, name and integer id they supply.
 */
package app.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.R;

import inject.Provider;
import store.ManageNetworkAdapter;
import androidx.viewbinding.ViewBindings;

public final class AccountItemBinding implements Provider {

    public final Object contextProvider;

    public final Object nameProvider;

    public final Object idProvider;

    public static AccountItemBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent
    ) {
        // Inflates without attaching, so the caller decides whether the row joins the parent; the
        // radio button is checked first, then the name view.
        final View view = inflater.inflate(R.layout.adapter_selector_account, parent, false);
        // id always holds the view being looked up, so the exception names the first missing
        // child; e.g. a missing rb_selected leaves id at R.id.rb_selected.
        int id = R.id.rb_selected;
        final AppCompatRadioButton radioSelected = (AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.rb_selected);
        if (radioSelected != null) {
            id = R.id.tv_account_name;
            final TextView accountName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_account_name);
            if (accountName != null) {
                return new AccountItemBinding((ConstraintLayout) view, radioSelected, accountName);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final Object get() {
        // Every call reads each provider again and returns a new adapter; the id is unboxed from
        // Integer, so a null supplied id throws NullPointerException.
        final Context context = (Context)((Provider)this.contextProvider).get();
        String name = (String)((Provider)this.nameProvider).get();
        int id = (Integer)((Provider)this.idProvider).get();
        return new ManageNetworkAdapter(
            context,
            name,
            id
        );
    }

    public AccountItemBinding(Object contextProvider, Object nameProvider, Object idProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.idProvider = idProvider;
    }
}
