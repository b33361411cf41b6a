// Kotlin's parameter null check (Intrinsics.checkNotNullParameter) under the name the merged
// runnables of app/tasks call it by.
package runtime;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    private NullChecks() {
    }
}
