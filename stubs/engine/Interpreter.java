// Stands for a script interpreter as the merged scope class app.ui.binding.Environment calls it
// (see script.Value): a node evaluated in a scope.
package engine;

import app.ui.binding.Environment;
import script.Value;

public interface Interpreter {
    Value evaluate(Environment environment, Value node);
}
