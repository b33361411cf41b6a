// Stands for java.util.function.Supplier as the merged app.tasks lambda CursorMapper implements it
// under this name.
package functions;

public interface ValueSupplier extends java.util.function.Supplier<Object> {
}
