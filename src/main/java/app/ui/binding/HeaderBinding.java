/*
 * Holds four untyped references that serve two uses. bind finds the back button, header title and
 * subtitle under a CardView root and stores them together with the root. get instead treats the
 * four fields as Provider instances and builds a ProfileScheduler from a context, profile
 * attributes and a session. A third constructor stores a ClientSession, SessionListener and
 * ComponentName and leaves the fourth field null.
 */
package app.ui.binding;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnera.wallace.R;

import inject.Provider;
import rules.ProfileRules;
import scheduling.ProfileScheduler;
import scheduling.ProfileSession;
import session.ClientSession;
import session.SessionListener;
import store.ProfileAttributes;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements Provider {

    public final Object backButton;

    public final Object titleView;

    public final Object subtitleView;

    public final Object cardView;

    
    public static HeaderBinding bind(View view){
        // id is updated before each lookup, so the thrown message names the first missing child;
        // e.g. a missing tv_subtitle_header reports that name.
        int id = R.id.back_button;
        final ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if(backButton != null) {
            id = R.id.tv_header_title;
            final TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if(tvHeaderTitle != null) {
                id = R.id.tv_subtitle_header;
                final TextView tvSubtitleHeader = (TextView) ViewBindings.findChildViewById(view, id);
                if(tvSubtitleHeader != null) {
                    // The root is cast to CardView, so binding a root of any other type throws
                    // ClassCastException.
                    return new HeaderBinding(backButton, tvHeaderTitle, tvSubtitleHeader, (CardView)view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public Object get() {
        // Every call reads the providers again and returns a new scheduler.
        Context context = (Context)((Provider)backButton).get();
        ProfileAttributes attributes = (ProfileAttributes)((Provider)titleView).get();
        ProfileSession session = (ProfileSession)((Provider)subtitleView).get();
        ProfileRules rules = (ProfileRules)((Provider)cardView).get();
        return new ProfileScheduler(
                context,
                attributes,
                session
        );
    }

    public HeaderBinding(Object backButton, Object titleView, Object subtitleView, Object cardView) {
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
    }

    public HeaderBinding(ClientSession backButton, SessionListener titleView, ComponentName subtitleView) {
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // Only the first three fields are set here.
        this.cardView = null;
    }
}
