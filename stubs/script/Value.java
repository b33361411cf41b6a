// Stands for a script interpreter's value type as the merged scope class app.ui.binding.Environment
// uses it (NULL is the value of an empty block); which library's interpreter it was can't be told
// from the merged code, and nothing of the app runs scripts.
package script;

public class Value {
    public static final Value NULL = new Value();
}
