/*
 * Immutable holder for a root layout and three child slots filled by one of two constructors.
 * State 1 holds an inner ConstraintLayout, a TextView and a WallaceButton; state 0 holds two image
 * views and a FragmentContainerView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class StateViewBinding {

    public final ConstraintLayout rootLayout;

    public final View iconStart;

    public final View iconEnd;

    /**
     * Typed ViewGroup because it holds either a WallaceButton or a FragmentContainerView, both of
     * which are ViewGroups.
     */
    public final ViewGroup container;

    /**
     * Lets readers tell which concrete view types the slots hold before casting them.
     */
    public final int state;

    public StateViewBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout iconStart,
        TextView iconEnd,
        WallaceButton container
    ) {
        this.state = 1;
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.container = container;
    }

    public StateViewBinding(
        ConstraintLayout rootLayout,
        AppCompatImageView iconStart,
        AppCompatImageView iconEnd,
        FragmentContainerView container
    ) {
        this.state = 0;
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.container = container;
    }
}
