// Stands for the item model that app.ui.binding.NetworkFilterItemBinding's model role builds (an
// id, a name, a description, details and extras); which library's model it was can't be told from
// the merged code, and nothing of the app builds it.
package model;

import java.util.Collections;
import java.util.List;

public final class ItemModel {
    public final String id;
    public final String name;
    public final String description;
    public final List<ItemDetail> details;
    public final List<ItemExtra> extras;

    public ItemModel() {
        this("", "", "", Collections.<ItemDetail>emptyList(), Collections.<ItemExtra>emptyList());
    }

    public ItemModel(String id, String name, String description, List<ItemDetail> details, List<ItemExtra> extras) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.details = details;
        this.extras = extras;
    }
}
