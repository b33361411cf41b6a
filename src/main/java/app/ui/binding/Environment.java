/*
 * Variable scope for a script interpreter. Each Environment keeps its own name-to-Value map and
 * constant-name map and links to an enclosing scope, forming a chain that lookup, assign and
 * isDefined walk outward. executeBlock runs a node's children in order through the shared
 * Interpreter and stops at the first Return. The four fields are untyped, so the second
 * constructor can hold a frame, a layout and two text views instead; the scope methods cast the
 * fields to maps and an Interpreter and need an instance from the first constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import engine.Interpreter;
import script.ProfileTracker;
import script.Return;
import script.Value;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Environment {
    public final Object variables;
    // Names marked as constant; define and assign leave their bindings unchanged.
    public final Object constants;
    public final Object parent;
    public final Object interpreter;

    public Environment(Environment parent, Interpreter interpreter) {
        this.variables = new HashMap<String, Value>();
        this.constants = new HashMap<String, Boolean>();
        this.parent = parent;
        this.interpreter = interpreter;
    }

    /**
     * Returns the last evaluated value, Value.NULL for a node with no children, or the Return
     * itself so the caller can pass it on; e.g. children evaluating to 1, Return(2), 3 yield
     * Return(2), and 3 is never evaluated.
     */
    public final Value executeBlock(ProfileTracker node) {
        Value value = Value.NULL;
        Iterator iterator = node.childIndexes();

        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            value = ((Interpreter) interpreter).evaluate(this, node.childAt(index));
            if (value instanceof Return) {
                break;
            }
        }

        return value;
    }

    /**
     * Searches this scope first, so an inner definition shadows an outer one; reaching the root
     * without a match throws IllegalArgumentException with "x is not defined".
     */
    public final Value lookup(String name){
        if(((Map)this.variables).containsKey(name)) {
            return (Value)((Map)this.variables).get(name);
        } else {
            Environment enclosing = (Environment) this.parent;
            if(enclosing == null) {
                throw (new IllegalArgumentException(String.format("%s is not defined", name)));
            } else {
                return enclosing.lookup(name);
            }
        }
    }

    /**
     * The new scope shares the interpreter and starts empty, so names defined in it vanish once it
     * is dropped.
     */
    public final Environment child(){
        return new Environment(this, (Interpreter)interpreter);
    }
    
    /**
     * Writes only to this scope, never to a parent; a name marked constant here is left untouched,
     * and a null value removes the binding instead of storing null.
     */
    public final void define(String name, Value value) {
        if(((Map)this.constants).containsKey(name)) {
            ;
        } else {
            if(value == null) {
                ((Map)this.variables).remove(name);
            } else {
                ((Map)this.variables).put(name, value);
            }

        }
    }

    /**
     * If this scope lacks the name but an ancestor has it, the write goes to the nearest such
     * ancestor; otherwise it lands here, so assigning an unknown name creates a local binding.
     */
    public final void assign(String name, Value value){
        if(!((Map)this.variables).containsKey(name)) {
            Environment enclosing = (Environment)this.parent;
            if(enclosing != null && enclosing.isDefined(name)) {
                ((Environment)this.parent).assign(name, value);
                return;
            }
        }

        // Only this scope's constant map is checked; null removes the name, as in define.
        if(!((Map)this.constants).containsKey(name)) {
            if(value == null) {
                ((Map)this.variables).remove(name);
            } else {
                ((Map)this.variables).put(name, value);
            }
        }
    }
    public final Value evaluate(Value node) {
        return ((Interpreter)interpreter).evaluate(this, node);
    }
    /**
     * Walks the parent chain as lookup does, but returns false instead of throwing.
     */
    public final boolean isDefined(String name) {
        if(((Map)this.variables).containsKey(name)) {
            return true;
        } else {
            Environment enclosing = (Environment)this.parent;
            return enclosing != null?enclosing.isDefined(name):false;
        }
    }

    public Environment(FrameLayout parent, ConstraintLayout interpreter, TextView variables, TextView constants) {
        this.parent = parent;
        this.interpreter = interpreter;
        this.variables = variables;
        this.constants = constants;
    }
}
