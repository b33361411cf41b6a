// Stands for a two-argument function as the merged app.tasks.ValueFactory implements it (web3j's
// dynamic-array builder); which library's interface it was can't be told from the merged code.
package functions;

public interface BiTransform {
    Object transform(Object first, Object second);
}
