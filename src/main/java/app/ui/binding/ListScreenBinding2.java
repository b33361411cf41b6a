/*
 * Gives two screen layouts one shape: a container, a progress view, a title and an input view, set
 * by one of two constructors.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class ListScreenBinding2 {
    public final ViewGroup container;
    public final View progress;
    public final TextView title;
    public final View input;

    /**
     * Here the container is a FrameLayout and the input is a WallaceButton.
     */
    public ListScreenBinding2(FrameLayout container, ConstraintLayout layout, FrameLayout progress, TextView title, WallaceButton input) {
        this.container = container;
        this.progress = progress;
        this.title = title;
        this.input = input;
    }

    /**
     * Here the container is a RecyclerView and the input an EditText, which is why the fields use
     * the supertypes ViewGroup and View.
     */
    public ListScreenBinding2(ConstraintLayout layout, RecyclerView container, ContentLoadingProgressBar progress, TextView title, EditText input) {
        this.container = container;
        this.progress = progress;
        this.title = title;
        this.input = input;
    }

    // ShareReferralAdapter's names: the root and its share button.
    public ViewGroup getRoot() {
        return container;
    }

    /**
     * Returns input, which is the WallaceButton when the first constructor was used.
     */
    public View getWbShare() {
        return input;
    }
}
