/*
 * Immutable holder for a root ConstraintLayout, a WallaceButton and a WebView; the first
 * ConstraintLayout argument, a parent layout, is accepted but not stored.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

public final class WebViewBinding {

    public final ConstraintLayout rootLayout;

    public final WallaceButton button;

    public final WebView webView;

    public WebViewBinding(
        ConstraintLayout parentLayout,
        ConstraintLayout rootLayout,
        WallaceButton button,
        WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.webView = webView;
    }
}
