/*
 * Wraps a layout's WebView, given together with its ConstraintLayout root, as a public final
 * field.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding2 {

    public final WebView webView;

    public WebViewBinding2(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
        this.webView = webView;
    }

}
