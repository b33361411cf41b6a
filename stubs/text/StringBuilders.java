// Part of the stand-in for the tracker's internals: a StringBuilder started with a text.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    /** The same start, under the name app.ui.binding.NetworkFilterItemBinding calls it by. */
    public static StringBuilder startWith(String start) {
        return of(start);
    }
}
