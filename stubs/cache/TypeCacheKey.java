// Stands for jackson-databind's TypeKey as the merged app.tasks.PairConsumer (a serializer cache)
// builds it: a class, or a value type, as the key of a cached serializer. The served TypeKey has
// no constructor from a type alone, so this key is its own: equal keys name the same class or
// type with the same typing.
package cache;

import java.util.Objects;

public final class TypeCacheKey {
    private final Object type;
    private final boolean typed;

    public TypeCacheKey(Class<?> cls, boolean typed) {
        this.type = cls;
        this.typed = typed;
    }

    public TypeCacheKey(mapping.ValueType valueType) {
        this.type = valueType;
        this.typed = false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeCacheKey)) return false;
        TypeCacheKey other = (TypeCacheKey) o;
        return typed == other.typed && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type) * 31 + (typed ? 1 : 0);
    }
}
