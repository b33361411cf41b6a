// Stands for java.util.function.Consumer as the merged app.tasks.PairConsumer implements it (the
// pair of consumers that Consumer.andThen chains).
package callback;

public interface ValueSink extends java.util.function.Consumer<Object> {
}
