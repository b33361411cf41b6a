// Stands for a script interpreter's block node as app.ui.binding.Environment.executeBlock walks it
// (see script.Value): the indexes of its children and the child at an index.
package script;

import java.util.Iterator;

public interface ProfileTracker {
    Iterator<Integer> childIndexes();

    Value childAt(int index);
}
