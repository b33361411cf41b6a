// The script interpreter's return value (see script.Value), which stops a block in
// app.ui.binding.Environment.executeBlock.
package script;

public class Return extends Value {
}
