/*
 * Holds a root layout and two buttons for a pair of form layouts, and variant tells which
 * constructor filled them. bind looks up the title text and two buttons, fails on the first
 * missing id, and produces a variant 0 binding.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.zalnera.wallace.R;

public final class WalletFormBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;


    public final WallaceButton primaryButton;

    public final WallaceButton secondaryButton;

    /**
     * Only the root and the two buttons are kept; the list, image and two texts are accepted and
     * dropped.
     */
    public WalletFormBinding(ConstraintLayout rootView, ConstraintLayout rvOpenOrdersList, AppCompatImageView ivActionMarketImg, TextView tvActionMarketTitle, TextView tvAcionMarketSubTitle, WallaceButton btMarketSubmit, WallaceButton btMarketClose) {
        super();
        variant = 1;
        this.rootLayout = rootView;
        this.primaryButton = btMarketSubmit;
        this.secondaryButton = btMarketClose;
    }

    public WalletFormBinding(ConstraintLayout rootView, WallaceButton btnSettings, WallaceButton btnkeepLocked) {
        super();
        variant = 0;
        this.rootLayout = rootView;
        this.primaryButton = btnSettings;
        this.secondaryButton = btnkeepLocked;
    }

    // Callers use it as a view binding: root, and the factory below.
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static WalletFormBinding bind(View rootView) {
        int id;
        missingId: {
            // The title must be present, though it is not stored.
            id = R.id.tv_title_text;
            TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }
            id = R.id.wb_create;
            WallaceButton wbCreate = ViewBindings.findChildViewById(rootView, id);
            if (wbCreate == null) {
                break missingId;
            }
            id = R.id.wb_import;
            WallaceButton wbImport = ViewBindings.findChildViewById(rootView, id);
            if (wbImport == null) {
                break missingId;
            }
            // The import button becomes primaryButton and the create button secondaryButton, the
            // reverse of lookup order.
            return new WalletFormBinding((ConstraintLayout) rootView, wbImport, wbCreate);
        }
        // id still holds the failed lookup's id, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
