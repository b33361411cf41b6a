/*
 * Looks up string resources by name in the package that owns the app's resources, which it finds
 * from one known string resource; a second constructor instead stores a CardView and a
 * ConstraintLayout in the same untyped fields.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.R;

import java.util.Objects;

public final class ResourceResolver {
    public final Object packageName;
    public final Object resources;

    public ResourceResolver(Context context) {
        Objects.requireNonNull(context, "null reference");
        this.resources = context.getResources();
        // Asking for the package of a known resource id gives the package name that getIdentifier
        // needs.
        this.packageName = ((Resources)resources).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public final String getStringByName(String name){
        int resId = ((Resources)this.resources).getIdentifier(name, "string", (String)this.packageName);
        // getIdentifier returns 0 for an unknown name, which becomes null here rather than an
        // exception.
        return resId == 0 ? null : ((Resources)this.resources).getString(resId);
    }
    public ResourceResolver(CardView packageName, ConstraintLayout resources) {
        this.packageName = packageName;
        this.resources = resources;
    }
}
