// Kotlin's StringBuilder start (a StringBuilder holding the given text) under the short name the
// merged app.tasks.ActionRunnable calls it by.
package a2;

public final class n_2 {
    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }

    private n_2() {
    }
}
