// Stands for a script interpreter's function as the merged app.ui.binding.InAppMessageTag binds its
// parameter (see script.Value): a child scope of the closure with the argument bound.
package script;

import app.ui.binding.Environment;

public interface Function {
    Environment bind(Value value);
}
