// Stands for jackson-databind's JavaType as the merged app.tasks.PairConsumer keys its serializer
// cache by it; none of its members are used.
package mapping;

public interface ValueType {
}
