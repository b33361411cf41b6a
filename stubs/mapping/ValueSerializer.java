// Stands for jackson-databind's JsonSerializer as the merged app.tasks.PairConsumer's serializer
// cache hands it out; none of its members are used.
package mapping;

public interface ValueSerializer {
}
