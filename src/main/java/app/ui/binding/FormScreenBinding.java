/*
 * Immutable holder for the views of a scrolling form screen, with two constructors for two
 * layouts. Mode 0 takes a NetworkFilterItemBinding header and WallacePassword views for both the
 * content and password slots. Mode 1 takes an ImageView header, a LinearLayout content area and a
 * WallaceInputField. headerView is typed Object because it holds either kind of header.
 */
package app.ui.binding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;
import com.zalnera.wallace.presentation.widget.WallacePassword;

public final class FormScreenBinding {

    public final ConstraintLayout rootLayout;

    public final Object headerView;

    public final TextView titleView;

    public final WallaceButton submitButton;

    public final LinearLayout contentLayout;

    public final NestedScrollView scrollView;

    public final ViewGroup passwordContainer;

    /**
     * 0 or 1, depending on which constructor ran.
     */
    public final int mode;

    public FormScreenBinding(
        ConstraintLayout rootLayout,
        NetworkFilterItemBinding headerView,
        NestedScrollView scrollView,
        TextView titleView,
        WallaceButton submitButton,
        WallacePassword contentLayout,
        WallacePassword passwordContainer
    ) {
        // Storing a WallacePassword in the LinearLayout contentLayout field compiles because
        // WallacePassword is a LinearLayout; the same kind of view also fills passwordContainer.
        this.mode = 0;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.passwordContainer = passwordContainer;
    }

    /**
     * Both branches return rootLayout, so callers get the same root in either mode.
     */
    public final ConstraintLayout getRootLayout() {
        switch (mode) {
            case 0: return rootLayout;
            default: return rootLayout;
        }
    }

    /**
     * The parameter order differs from the mode 0 constructor: contentLayout comes before
     * scrollView here.
     */
    public FormScreenBinding(
        ConstraintLayout rootLayout,
        ImageView headerView,
        LinearLayout contentLayout,
        NestedScrollView scrollView,
        TextView titleView,
        WallaceButton submitButton,
        WallaceInputField passwordContainer
    ) {
        this.mode = 1;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.passwordContainer = passwordContainer;
    }
}
