/*
 * Builds the fill outline of one shape and caches it in path until a change notification marks the
 * cache stale. setContents collects the path contents for the shape and adds this object as a
 * listener on each trim of type 1; those trims then call back through a(). getPath copies the
 * shape's current path, sets even-odd filling and passes the result to trimmer.apply.
 */
package app.render.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import o2.d0_2;

public final class ShapeFillContent implements PathContent, r2.a_2.a_3 {
    public final Path path = new Path();
    public final TrimPathMerger trimmer = new TrimPathMerger();
    public final boolean hidden;
    public final d0_2 drawable;
    public final r2.m_2 shape;

    /**
     * Set false by a(); getPath rebuilds the path only while this is false.
     */
    public boolean pathValid;

    public ShapeFillContent(d0_2 drawable, w2.b_2 layer, v2.o_2 shapeFill) {
        hidden = shapeFill.d;
        this.drawable = drawable;

        shape = shapeFill.c.b();

        layer.f(shape);

        shape.a(this);
    }

    // An animated value changed: the path is rebuilt on the next request.
    @Override
    public final void a() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> contents, List<Content> oldContents) {
        List<PathShapeContent> pathContents = null;

        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);

            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;

                if (trimPath.type == 1) {
                    trimmer.add(trimPath);

                    trimPath.addListener(this);
                }
            } else if (content instanceof PathShapeContent) {
                if (pathContents == null) {
                    pathContents = new ArrayList<>();
                }
                pathContents.add((PathShapeContent) content);
            }
        }

        // Stays null when contents holds no PathShapeContent.
        shape.k = pathContents;
    }

    @Override
    public final Path getPath() {
        if (pathValid) return path;

        path.reset();

        // A hidden shape caches an empty path and never reads the shape.
        if (hidden) {
            pathValid = true;
            return path;
        }

        Path shapePath = (Path) shape.f();

        // When shape.f() returns null, the path stays empty and pathValid stays false, so the next
        // call tries again.
        if (shapePath == null) return path;

        path.set(shapePath);
        path.setFillType(Path.FillType.EVEN_ODD);

        trimmer.apply(path);

        pathValid = true;

        return path;
    }
}
