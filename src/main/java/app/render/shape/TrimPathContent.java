/*
 * Holds the start, end and offset values of one trim, and relays their change calls to every
 * object added through addListener. ShapeFillContent adds itself only for trims of type 1.
 * setContents does nothing here.
 */
package app.render.shape;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, r2.a_2.a_3 {
    /**
     * Holds the listeners, not drawable contents; a listener added twice is called twice on each
     * change.
     */
    public final ArrayList<r2.a_2.a_3> contents;
    public final boolean hidden;
    public final int type;
    public final r2.d_2 start;
    public final r2.d_2 end;
    public final r2.d_2 offset;

    public TrimPathContent(w2.b_2 layer, v2.q model) {
        contents = new ArrayList<>();
        hidden = model.f;
        type = model.b;

        start = (r2.d_2) model.c.b();
        end = (r2.d_2) model.d.b();
        offset = (r2.d_2) model.e.b();

        layer.f(start);
        layer.f(end);
        layer.f(offset);

        start.a(this);
        end.a(this);
        offset.a(this);
    }

    // Forwards value changes to every registered listener.
    @Override
    public final void a() {
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).a();
        }
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public final void addListener(r2.a_2.a_3 listener) {
        contents.add(listener);
    }
}
