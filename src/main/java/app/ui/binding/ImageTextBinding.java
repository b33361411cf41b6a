/*
 * Immutable holder for an icon ImageView and title and subtitle TextViews; the constructor stores
 * the three references as given, without lookups or checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding {
    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public ImageTextBinding(
        ImageView iconView,
        TextView titleView,
        TextView subtitleView
    ) {
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
